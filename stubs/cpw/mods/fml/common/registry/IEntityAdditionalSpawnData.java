// Stand-in for FML's cpw.mods.fml.common.registry.IEntityAdditionalSpawnData: extra data a mod entity's spawn packet carries to the client's copy.
package cpw.mods.fml.common.registry;

import io.netty.buffer.ByteBuf;

public interface IEntityAdditionalSpawnData
{
    void writeSpawnData(ByteBuf buffer);

    void readSpawnData(ByteBuf additionalData);
}
