// Stand-in for Fabric API's PacketSender: the side a packet can be answered on (the mod never answers).
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
