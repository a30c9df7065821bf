package com.lanvelix;

import net.minecraft.class_1109;
import net.minecraft.class_1268;
import net.minecraft.class_310;
import net.minecraft.class_3417;

public class ActionExecutor {

    public static void playAlertSound(class_310 client) {
        client.method_1483().method_4873(class_1109.method_4758(class_3417.field_14793.comp_349(), 1.0F));
    }

    /**
     * Uses the item in the main hand once, as a right click would.
     */
    public static void executeUse(class_310 client) {
        client.field_1761.method_2919(client.field_1724, class_1268.field_5808);
    }
}
