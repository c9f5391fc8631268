// Stand-in for Minecraft 1.12.2's MetadataSerializer.
package net.minecraft.client.resources.data;

public class MetadataSerializer
{}
