// Stand-in for blaze3d's PoseStack: the stand-in renderer keeps no matrices.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
