// Stand-in for the game's ClientPlayerEntity (class_746); here also the client's copies of the other players.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1657 {
    public final class_634 field_3944;

    public class_746(class_638 world, GameProfile profile, class_634 networkHandler) {
        super(world, new class_2338(0, 64, 0), 0, profile);
        this.field_3944 = networkHandler;
    }
}
