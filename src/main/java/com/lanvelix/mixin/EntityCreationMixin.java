package com.lanvelix.mixin;

import com.lanvelix.LanveLixServer;
import com.lanvelix.EntityIdTracker;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to intercept entity creation and log entity IDs
 */
@Mixin(class_1297.class)
public abstract class EntityCreationMixin {

    /**
     * Intercept entity constructor to log when entities are created
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void onEntityCreated(class_1299<?> type, class_1937 world, CallbackInfo ci) {
        // The cast goes through Object because the mixin class does not extend the target type at
        // compile time.
        class_1297 self = (class_1297) (Object) this;
        int entityId = self.method_5628();

        // Every construction is recorded here, on both sides and whether or not debug is active.
        EntityIdTracker.onEntityIdObserved(entityId);

        // Queue a debug message on the server side if any player has debug enabled
        if (!world.method_8608() && LanveLixServer.isDebugActiveForAnyPlayer()) {
            String typeName = class_7923.field_41177.method_10221(type).toString();

            // Get highest ID using the accessor
            int highestId = EntityAccessor.getCurrentId().get();

            String debugMessage = String.format("[LANVELIX] Created %s | ID: %d | Highest: %d",
                typeName, entityId, highestId);

            // Messages are only queued on the server side, and only while some player has debug
            // enabled.
            LanveLixServer.queueDebugMessage(debugMessage);
        }
    }
}
