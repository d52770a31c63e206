/*
 * Intercepts the item lookup that Create's creative-tab display generator makes while building its
 * exclusion predicate. When that lookup throws NullPointerException, air is returned so that
 * building the predicate can finish.
 */
package dev.brivetro.compactflap.mixin;

import com.tterrag.registrate.util.entry.ItemProviderEntry;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "com.simibubi.create.AllCreativeModeTabs$RegistrateDisplayItemsGenerator")
public class CreateCreativeTabSafeExclusionsMixin {

    // Entries whose item is not bound yet throw on lookup; treat them as air instead of crashing
    @Redirect(
            method = "makeExclusionPredicate",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/tterrag/registrate/util/entry/ItemProviderEntry;asItem()Lnet/minecraft/world/item/Item;"
            )
    )
    private static Item compactflap$skipUnboundExclusionItems(ItemProviderEntry<?, ?> entry) {
        try {
            return entry.asItem();
        } catch (NullPointerException ignored) {
            // Only NullPointerException is caught; any other exception from asItem still
            // propagates to the caller.
            return Items.AIR;
        }
    }
}
