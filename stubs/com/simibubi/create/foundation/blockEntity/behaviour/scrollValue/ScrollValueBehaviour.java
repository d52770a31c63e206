// Stand-in for Create's ScrollValueBehaviour: a setting a player scrolls within its bounds.
package com.simibubi.create.foundation.blockEntity.behaviour.scrollValue;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import net.minecraft.util.Mth;

public class ScrollValueBehaviour extends BlockEntityBehaviour {

    public int value;
    private int min;
    private int max = Integer.MAX_VALUE;

    public ScrollValueBehaviour(SmartBlockEntity be) {
        super(be);
    }

    public ScrollValueBehaviour between(int min, int max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public void setValue(int value) {
        // Only clamps; Create's setValue also runs its callback and sends the block entity's data.
        this.value = Mth.clamp(value, min, max);
    }

    public int getValue() {
        return value;
    }
}
