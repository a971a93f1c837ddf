// Stand-in for the game's ClientWorld (class_638): the players the client sees, copied from the server's.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    private final List<class_746> players = new ArrayList<>();

    public class_638() {
        super(field_25179, true);
    }

    @Override
    public List<class_746> method_18456() {
        return players;
    }

    public List<class_746> getPlayers() {
        return players;
    }

    /** Entity tracking: one client player for each player in the local player's world, at its place and looks. */
    void track(List<class_3222> serverPlayers, class_746 local) {
        players.removeIf(copy -> serverPlayers.stream().noneMatch(player -> player.method_5667().equals(copy.method_5667())));
        for (class_3222 player : serverPlayers) {
            class_746 copy = players.stream().filter(p -> p.method_5667().equals(player.method_5667())).findFirst().orElse(null);
            if (copy == null) {
                copy = player.method_5667().equals(local.method_5667()) ? local : new class_746(this, player.getGameProfile(), null);
                players.add(copy);
            }
            copy.field_6014 = player.field_6014;
            copy.field_6036 = player.field_6036;
            copy.field_5969 = player.field_5969;
            copy.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
            copy.setYaw(player.method_36454());
            copy.setPitch(player.method_36455());
        }
    }
}
