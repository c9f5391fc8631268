// Stand-in for Minecraft 1.12.2's IMetadataSection.
package net.minecraft.client.resources.data;

public interface IMetadataSection
{}
