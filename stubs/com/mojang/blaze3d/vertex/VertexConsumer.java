// Stand-in for blaze3d's VertexConsumer: instead of vertices it keeps a line for each part drawn into it.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class VertexConsumer {

    public final List<String> drawn = new ArrayList<>();
}
