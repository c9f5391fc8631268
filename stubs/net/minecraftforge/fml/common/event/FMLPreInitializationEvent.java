// Stand-in for Forge's FMLPreInitializationEvent.
package net.minecraftforge.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent
{
    private final File configDir;

    /**
     * Forge supplies its own config folder here, but this stub returns whatever File the caller
     * passes.
     */
    public FMLPreInitializationEvent(File configDir)
    {
        this.configDir = configDir;
    }

    public File getModConfigurationDirectory()
    {
        return this.configDir;
    }
}
