/*
 * Hooks the head of the server player's death method so that PlayerDeathHandler.handleRealDeath
 * receives the dying player before any of the original death logic runs.
 */
package com.ralvinia.mixin;

import com.ralvinia.event.PlayerDeathHandler;

import net.minecraft.class_1282;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_3222.class, priority = 2000)
public class ServerPlayerEntityMixin {

    @Inject(method = "method_6078", at = @At("HEAD"))
    private void ralvinia$onDeath(class_1282 source, CallbackInfo ci) {
        PlayerDeathHandler.handleRealDeath((class_3222)(Object)this);
    }
}
