// Stand-in for Simulated's SimulatedRegistrate: a registrate for one mod id.
package dev.simulated_team.simulated.registrate;

import com.tterrag.registrate.AbstractRegistrate;

public class SimulatedRegistrate extends AbstractRegistrate {

    public SimulatedRegistrate(String modid) {
        super(modid);
    }
}
