// Stand-in for Minecraft 1.7.10's net.minecraft.client.model.ModelRenderer: a model part's rotation.
package net.minecraft.client.model;

public class ModelRenderer
{
    public float rotateAngleX, rotateAngleY, rotateAngleZ;
    public int postRenderCount;

    public ModelRenderer(ModelBase model) {}

    public void postRender(float scale) { postRenderCount++; }
}
