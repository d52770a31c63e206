// Stand-in for Catnip's AngleHelper: angles in degrees, compared the short way round.
package net.createmod.catnip.math;

public class AngleHelper {

    public static float angleLerp(float pct, float current, float target) {
        return current + getShortestAngleDiff(current, target) * pct;
    }

    // From current to target, within -180 to 180 degrees.
    public static float getShortestAngleDiff(float current, float target) {
        float diff = (target - current) % 360f;
        if (diff > 180)
            diff -= 360;
        else if (diff < -180)
            diff += 360;
        return diff;
    }
}
