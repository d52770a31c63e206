// Stand-in for Create's StabilizedBearingMovementBehaviour: no contraptions move in the stand-in world.
package com.simibubi.create.content.contraptions.bearing;

import com.simibubi.create.api.behaviour.movement.MovementBehaviour;

public class StabilizedBearingMovementBehaviour implements MovementBehaviour {
}
