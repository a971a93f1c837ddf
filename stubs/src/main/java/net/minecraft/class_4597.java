// Stand-in for the game's VertexConsumerProvider (class_4597); nothing is drawn into it here.
package net.minecraft;

public interface class_4597 {
    class class_4598 implements class_4597 {
    }
}
