// Stand-in for Minecraft's Player: whether it may build and whether it sneaks.
package net.minecraft.world.entity.player;

public class Player {

    private final boolean mayBuild;
    private final boolean shiftKeyDown;

    public Player(boolean mayBuild, boolean shiftKeyDown) {
        this.mayBuild = mayBuild;
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean mayBuild() {
        return mayBuild;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }
}
