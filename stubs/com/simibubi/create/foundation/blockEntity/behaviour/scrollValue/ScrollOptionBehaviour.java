// Stand-in for Create's ScrollOptionBehaviour: a setting that picks one of a number of options.
package com.simibubi.create.foundation.blockEntity.behaviour.scrollValue;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

public class ScrollOptionBehaviour extends ScrollValueBehaviour {

    public ScrollOptionBehaviour(SmartBlockEntity be, int options) {
        super(be);
        between(0, options - 1);
    }
}
