// Stand-in for Forge's FMLNetworkEvent.ClientConnectedToServerEvent.
package net.minecraftforge.fml.common.network;

import net.minecraftforge.fml.common.eventhandler.Event;

public class FMLNetworkEvent extends Event
{
    /**
     * This stub carries no connection or handler data, unlike Forge's event.
     */
    public static class ClientConnectedToServerEvent extends FMLNetworkEvent
    {}
}
