package com.lanvelix.mixin;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor to get the current entity ID counter
 */
@Mixin(class_1297.class)
public interface EntityAccessor {
    @Accessor("field_5978")
    static AtomicInteger getCurrentId() {
        // Mixin replaces this body at load time, so reaching this line means the accessor was
        // never applied.
        throw new AssertionError();
    }
}
