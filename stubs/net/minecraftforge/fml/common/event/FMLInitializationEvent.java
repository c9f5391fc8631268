// Stand-in for Forge's FMLInitializationEvent.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent
{}
