// Stand-in for Minecraft's Text (class_2561): literal text, or a translation from the lang file.
package net.minecraft;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public record class_2561(String key, String text) {
    private static final Map<String, String> LANG = new Gson().fromJson(new InputStreamReader(
        class_2561.class.getResourceAsStream("/assets/lanvelix/lang/en_us.json"), StandardCharsets.UTF_8), Map.class);
    public static class_2561 method_43470(String text) { return new class_2561(null, text); }
    public static class_2561 method_43471(String key) { return new class_2561(key, LANG.getOrDefault(key, key)); }
    /**
     * Formatting is ignored here, while Minecraft's formatted applies it to the text's style.
     */
    public class_2561 method_27692(class_124 formatting) { return this; }
    @Override
    public String toString() { return text; }
}
