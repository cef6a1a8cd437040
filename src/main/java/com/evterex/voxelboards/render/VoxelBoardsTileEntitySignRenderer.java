/*
 * Draws VoxelBoards signs as scrollable text panels and leaves every other sign to the parent
 * renderer. A qualifying sign may first get the normal sign with glow or wireframe state. It then
 * gets a framed panel with text clipped to a band, a scroll bar, and a throbber while its content
 * is null. Per-sign SignInfo objects cache the panel as a display list, which is rebuilt only when
 * the scroll position or the loaded state changes. Scroll moves the position, OnTick advances the
 * throbber frame, and SetColours picks colours from colourCodes.
 */
package com.evterex.voxelboards.render;

import com.evterex.common.PrivateFields;
import com.evterex.voxelboards.LiteModVoxelBoards;
import com.evterex.voxelboards.entity.VoxelBoardsTileEntitySign;

import java.awt.Color;
import java.nio.DoubleBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.Minecraft;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

import unnamed.anv;
import unnamed.awd;
import unnamed.baz;
import unnamed.bdt;
import unnamed.bfe;

public class VoxelBoardsTileEntitySignRenderer extends bdt
{

    /**
     * Sixteen RGB values looked up by index in SetColours, so an index outside 0 to 15 throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int[] colourCodes = { 0, 0xaa, 0xaa00, 0xaaaa, 0xaa0000, 0xaa00aa, 0xffaa00, 0xaaaaaa, 0x555555, 0x5555ff, 0x55ff55, 0x55ffff, 0xff5555, 0xff55ff, 0xffff55, 0xffffff };
    private int fontColour = 0x55ffff;
    private int borderColour = 0x55ffff;
    private int backgroundColour = 0xaaaa;
    private int backgroundOpacity = 80;

    private LiteModVoxelBoards mod;
    private Minecraft mc;
    protected DoubleBuffer doubleBuffer;

    /**
     * displayList 0 means no list has been compiled yet; lastScrollPosition and hasContent record
     * the state the current list was built for.
     */
    class SignInfo
    {
        int scrollPosition;
        int lastScrollPosition;
        int displayList = 0;
        boolean hasContent = false;
    }

    private HashMap signInfo = new HashMap();

    public VoxelBoardsTileEntitySignRenderer(LiteModVoxelBoards mod)
    {
        this.mod = mod;
        this.mc = Minecraft.x();
    }

    /**
     * The background is the border colour darkened four times, each step scaling channels by 0.7
     * with truncation. Index 15 gives 255, 178, 124, 86, 60, so 0x3c3c3c with full alpha from
     * getRGB.
     */
    public void SetColours(int fontColour, int borderColour, int backgroundOpacity)
    {
        this.fontColour = colourCodes[fontColour];
        this.borderColour = colourCodes[borderColour];
        this.backgroundColour = new Color(colourCodes[borderColour]).darker().darker().darker().darker().getRGB();
        this.backgroundOpacity = backgroundOpacity;
    }

    private int updateCounter = 0;
    private float u, v;
        
    /**
     * Only an active mod with a VoxelBoards sign that passes every check on the next condition
     * gets the panel; everything else goes to the parent renderer, and mod.RenderCallback runs
     * last in every branch.
     */
    @Override
    public void a(anv signEntity, double xPosition, double yPosition, double zPosition, float partialTick)
    {
        if (this.mod != null && this.mod.IsActive() && signEntity instanceof VoxelBoardsTileEntitySign)
        {
            VoxelBoardsTileEntitySign sign = (VoxelBoardsTileEntitySign) signEntity;
            if (!(mc.r instanceof awd) && sign.b == -1 && sign.a.length > 3 && sign.IsVoxelBoardsSign())
            {
                if (!sign.IsHidden())
                {
                    // Saved so the glow and wireframe settings are undone by glPopAttrib; hidden
                    // signs skip this but still get the panel.
                    GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
                    if (sign.IsGlowing())
                    {
                        bfe.a(bfe.b, 240.0F, 240.0F);
                        GL11.glEnable(GL11.GL_COLOR_LOGIC_OP);
                        GL11.glLogicOp(GL11.GL_OR_INVERTED);
                        GL11.glEnable(GL11.GL_BLEND);
                        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
                    }
                    if (sign.IsWire())
                    {
                        GL11.glPolygonMode(GL11.GL_FRONT_AND_BACK, GL11.GL_LINE);
                    }
                    super.a(signEntity, xPosition, yPosition, zPosition, partialTick);
                    GL11.glPolygonMode(GL11.GL_FRONT_AND_BACK, GL11.GL_FILL);
                    GL11.glPopAttrib();
                }

                // Null content shows a loading line and the throbber, and the flag is part of the
                // display-list cache check.
                String content = mod.GetContent(sign);
                boolean hasContent = content != null;

                int width = sign.GetWidth();
                int height = sign.GetHeight();
                SignInfo si = this.GetSignInfo(sign);
                float yaw = sign.GetYaw();

                bfe.a(bfe.b, 240.0F, 240.0F);

                GL11.glPushMatrix();
                // Centre of the block, turned by the sign's yaw, then half a block left and 0.1
                // forward, so panel x 0 sits at the block's left edge.
                GL11.glTranslatef((float) xPosition + 0.5F, (float) yPosition, (float) zPosition + 0.5F);
                GL11.glRotatef(-yaw, 0.0F, 1.0F, 0.0F);
                GL11.glTranslatef(-0.5F, 0.0F, 0.1F);

                GL11.glDisable(GL11.GL_CULL_FACE);
                GL11.glDisable(GL11.GL_LIGHTING);
                GL11.glDisable(GL11.GL_LIGHT0);
                GL11.glDisable(GL11.GL_LIGHT1);
                GL11.glDisable(GL11.GL_COLOR_MATERIAL);
                GL11.glEnable(GL11.GL_BLEND);
                GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                GL11.glDepthFunc(GL11.GL_LEQUAL);
                GL11.glDisable(GL11.GL_ALPHA_TEST);
                GL11.glColorMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_AMBIENT_AND_DIFFUSE);

                // Reuse the cached display list unless the scroll position or loading state changed
                if (si.lastScrollPosition == si.scrollPosition && si.displayList > 0 && hasContent == si.hasContent)
                {
                    GL11.glCallList(si.displayList);
                }
                else
                {
                    if (si.displayList > 0)
                    {
                        GL11.glDeleteLists(si.displayList, 1);
                    }
                    si.displayList = GL11.glGenLists(1);
                    // Recorded before compiling; if the clamp below lowers scrollPosition, the
                    // values differ next frame and the list is rebuilt once more, e.g. scroll 50
                    // against overflow 30 rebuilds at 30 and then stays cached.
                    si.lastScrollPosition = si.scrollPosition;
                    si.hasContent = hasContent;

                    // Everything up to glEndList is recorded; the throbber is drawn outside the
                    // list because u and v change each tick.
                    GL11.glNewList(si.displayList, GL11.GL_COMPILE_AND_EXECUTE);

                    baz tessellator = baz.a;

                    double left = 0;
                    double bottom = 0;
                    double top = bottom + height;
                    double right = left + width;

                    // One font unit is 0.015 block; height 2 gives displayHeight 1.8 / 0.015 = 120
                    // font units and a 1.75 block slider.
                    float textScale = 0.015F;
                    double sliderHeight = height - 0.25d;
                    double displayHeight = (height - 0.2d) / textScale;

                    GL11.glDisable(GL11.GL_TEXTURE_2D);
                    this.DrawFrame(tessellator, left, top, right, bottom, 0.0d, 0.03125d);
                    this.DrawFrame(tessellator, right - 0.25d, top - 0.10d, right - 0.10d, bottom + 0.10d, 0.0125f, 0.015625d);
                    GL11.glEnable(GL11.GL_TEXTURE_2D);

                    // Set before the text transform, so the planes stay fixed to the panel while
                    // the text moves.
                    this.EnableClipping(top - 0.10d, bottom - 0.10d);

                    GL11.glPushMatrix();
                    // Scroll 20 lifts the text 0.3 block; z 0.002 keeps it in front of the frame
                    // background.
                    GL11.glTranslatef(0.1F, (float) top + si.scrollPosition * textScale - 0.1F, 0.002F);
                    GL11.glScalef(textScale, -textScale, -textScale);
                    GL11.glNormal3f(0.0F, 0.0F, -1.0F);
                    GL11.glDepthMask(false);
                    GL11.glDisable(GL11.GL_ALPHA_TEST);
                    if (hasContent)
                    {
                        this.b().a(content, 0, 0, (int) ((width - 0.35f) / textScale), this.fontColour);
                    }
                    else
                    {
                        this.b().b("Loading " + sign.a[1] + "...", 0, 0, this.fontColour);
                    }
                    // Used below as the text's total height in font units.
                    float fontRendererPosY = (Float) PrivateFields.fontRendererPosY.Get(this.b()) + 10f;
                    GL11.glPopMatrix();

                    this.DisableClipping();

                    GL11.glDisable(GL11.GL_TEXTURE_2D);
                    // buttonPct simplifies to displayHeight / textHeight capped at 1: text height
                    // 240 with displayHeight 120 gives overflow 120 and a button half the slider.
                    double overflow = fontRendererPosY - displayHeight;
                    double buttonPct = Math.min(1.0d, 1.0d - overflow / fontRendererPosY);
                    // Scroll 130 against overflow 120.4 becomes 120; when all text fits it becomes
                    // 0.
                    if (si.scrollPosition > overflow)
                    {
                        si.scrollPosition = Math.max(0, (int) overflow);
                    }
                    double buttonSize = buttonPct * sliderHeight;
                    // Scroll 60 of 120 with a 0.875 button on a 1.75 slider puts the button top at
                    // top - 0.5625.
                    double buttonTop = top - 0.125d - (si.scrollPosition / overflow) * (sliderHeight - buttonSize);
                    this.DrawScrollButton(tessellator, right - 0.225d, buttonTop, right - 0.125d, buttonTop - buttonSize, 0.0175f);
                    GL11.glEnable(GL11.GL_TEXTURE_2D);

                    GL11.glEndList();
                }

                // Drawn every frame under the panel transform, centred on the text area 0.2 in
                // front; u and v select one 0.25 cell of the image.
                if (!hasContent)
                {
                    GL11.glTranslatef((width - 0.225f) * 0.5f, height * 0.5f, 0.2f);

                    this.mc.o.b(this.mc.o.b("/gui/throbber.png"));
                    baz tessellator = baz.a;
                    tessellator.b();
                    tessellator.a(-0.25, 0.25, 0.0D, this.u, this.v);
                    tessellator.a(-0.25, -0.25, 0.0D, this.u, this.v + 0.25D);
                    tessellator.a(0.25, -0.25, 0.0D, this.u + 0.25D, this.v + 0.25D);
                    tessellator.a(0.25, 0.25, 0.0D, this.u + 0.25D, this.v);
                    tessellator.a();
                }

                GL11.glDisable(GL11.GL_BLEND);
                GL11.glEnable(GL11.GL_LIGHTING);
                GL11.glEnable(GL11.GL_LIGHT0);
                GL11.glEnable(GL11.GL_LIGHT1);
                GL11.glEnable(GL11.GL_COLOR_MATERIAL);
                GL11.glEnable(GL11.GL_ALPHA_TEST);
                GL11.glEnable(GL11.GL_CULL_FACE);
                GL11.glDepthMask(true);
                GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                GL11.glPopMatrix();
            }
            else
            {
                super.a(signEntity, xPosition, yPosition, zPosition, partialTick);
            }
        }
        else
        {
            super.a(signEntity, xPosition, yPosition, zPosition, partialTick);
        }

        this.mod.RenderCallback(this.mc, partialTick);
    }

    /**
     * Each frame lasts two ticks and twelve frames cycle through four columns and three rows:
     * counter 15 gives frame 7, so u 0.75 and v 0.25.
     */
    public void OnTick()
    {
        this.updateCounter++;

        int update = updateCounter / 2 % 12;
        this.u = (update % 4) * 0.25f;
        this.v = (update / 4) * 0.25f;

        // A sign its world no longer holds, or one of a world left, drops its info and its list
        for (Iterator iter = this.signInfo.entrySet().iterator(); iter.hasNext(); )
        {
            Map.Entry entry = (Map.Entry) iter.next();
            VoxelBoardsTileEntitySign sign = (VoxelBoardsTileEntitySign) entry.getKey();
            SignInfo si = (SignInfo) entry.getValue();
            if (sign.k != this.mc.e || sign.k.q(sign.l, sign.m, sign.n) != sign)
            {
                if (si.displayList > 0)
                {
                    GL11.glDeleteLists(si.displayList, 1);
                }
                iter.remove();
            }
        }
    }

    /**
     * Integer division means a delta of 120 scrolls 20 font units and deltas from -5 to 5 do
     * nothing. Only the lower bound is applied here; the upper bound is applied at the rebuild the
     * changed position triggers.
     */
    public void Scroll(VoxelBoardsTileEntitySign sign, int mouseWheelDelta)
    {
        SignInfo info = this.GetSignInfo(sign);
        info.scrollPosition += mouseWheelDelta / 6;
        if (info.scrollPosition < 0)
        {
            info.scrollPosition = 0;
        }
    }

    private SignInfo GetSignInfo(VoxelBoardsTileEntitySign sign)
    {
        if (!this.signInfo.containsKey(sign))
        {
            this.signInfo.put(sign, new SignInfo());
        }

        return (SignInfo) this.signInfo.get(sign);
    }

    /**
     * Background at zPos - 0.01, then border strips at zPos: full-height sides, with the top and
     * bottom strips narrowed to span only between them so corners are not covered twice.
     */
    private void DrawFrame(baz tessellator, double left, double top, double right, double bottom, double zPos, double borderWidth)
    {
        tessellator.b();
        tessellator.a(this.backgroundColour, this.backgroundOpacity);
        tessellator.a(left, bottom, zPos - 0.01d);
        tessellator.a(left, top, zPos - 0.01d);
        tessellator.a(right, top, zPos - 0.01d);
        tessellator.a(right, bottom, zPos - 0.01d);
        tessellator.a();

        tessellator.b();
        tessellator.d(this.borderColour);
        tessellator.a(left, bottom, zPos);
        tessellator.a(left, top, zPos);
        tessellator.a(left + borderWidth, top, zPos);
        tessellator.a(left + borderWidth, bottom, zPos);
        tessellator.a();
        
        tessellator.b();
        tessellator.a(right - borderWidth, bottom, zPos);
        tessellator.a(right - borderWidth, top, zPos);
        tessellator.a(right, top, zPos);
        tessellator.a(right, bottom, zPos);
        tessellator.a();

        left += borderWidth;
        right -= borderWidth;
        
        tessellator.b();
        tessellator.a(left, top - borderWidth, zPos);
        tessellator.a(left, top, zPos);
        tessellator.a(right, top, zPos);
        tessellator.a(right, top - borderWidth, zPos);
        tessellator.a();
        
        tessellator.b();
        tessellator.a(left, bottom, zPos);
        tessellator.a(left, bottom + borderWidth, zPos);
        tessellator.a(right, bottom + borderWidth, zPos);
        tessellator.a(right, bottom, zPos);
        tessellator.a();
    }

    /**
     * The caller's 0.0175 puts the button at 0.0075, in front of the track background at 0.0025
     * and behind the track border at 0.0125.
     */
    private void DrawScrollButton(baz tessellator, double left, double top, double right, double bottom, double zPos)
    {
        tessellator.b();
        tessellator.d(this.borderColour);
        tessellator.a(left, bottom, zPos - 0.01d);
        tessellator.a(left, top, zPos - 0.01d);
        tessellator.a(right, top, zPos - 0.01d);
        tessellator.a(right, bottom, zPos - 0.01d);
        tessellator.a();
    }

    // Clips rendering to the band between yBottom and yTop using two GL clip planes
    protected final void EnableClipping(double yTop, double yBottom)
    {
        if (this.doubleBuffer == null)
        {
            this.doubleBuffer = BufferUtils.createByteBuffer(32).asDoubleBuffer();
        }

        this.doubleBuffer.clear();
        this.doubleBuffer.put(0.0d).put(-1.0d).put(0.0d).put(yTop).flip();
        GL11.glClipPlane(GL11.GL_CLIP_PLANE0, this.doubleBuffer);

        this.doubleBuffer.clear();
        // This plane keeps y + yBottom non-negative, so its edge is at -yBottom: the caller's
        // bottom - 0.1 puts the lower edge at 0.1, while the first plane keeps y up to yTop.
        this.doubleBuffer.put(0.0d).put(1.0d).put(0.0d).put(yBottom).flip();
        GL11.glClipPlane(GL11.GL_CLIP_PLANE1, this.doubleBuffer);

        GL11.glEnable(GL11.GL_CLIP_PLANE0);
        GL11.glEnable(GL11.GL_CLIP_PLANE1);
    }

    /**
     * Called before the scroll bar is drawn so the bar is not clipped.
     */
    protected final void DisableClipping()
    {
        GL11.glDisable(GL11.GL_CLIP_PLANE1);
        GL11.glDisable(GL11.GL_CLIP_PLANE0);
    }
}
