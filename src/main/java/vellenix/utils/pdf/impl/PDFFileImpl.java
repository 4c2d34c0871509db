/*
 * Holds a whole PDF document: header, footer, margin and background settings kept separately for
 * first and following pages in portrait and landscape, plus an ordered list of content pages.
 * getRenderedPDFContent renders main.ftl with this object as the model, so these getters are what
 * the template can read. getRenderedPageContent concatenates each page's own rendered section in
 * list order. Pages made through addContentPortrait or addContentLandscape come from the Spring
 * context, so they receive their template helper, and each keeps a reference back to this document
 * for header and footer fallbacks.
 */
package vellenix.utils.pdf.impl;

import vellenix.utils.pdf.interfaces.PDFContentPage;
import vellenix.utils.pdf.interfaces.PDFFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Prototype scope means each getBean call yields a separate document with its own page list and
 * settings.
 */
@Component
@Scope("prototype")
public class PDFFileImpl implements PDFFile
{
    /**
     * Used only to create page beans, and not available during construction.
     */
    @Autowired
    private ApplicationContext context;
    @Autowired
    private FreeMarkerTemplateHelper freeMarkerTemplateHelper;
    /**
     * Insertion order is output order.
     */
    protected List<PDFContentPage> listContent = new ArrayList<>();
    /**
     * Background fields hold a ready attribute fragment built by the setters below. The empty
     * default means no background has been set.
     */
    protected String firstBackgroundImagePortrait = "";
    protected String firstBackgroundImageLandscape = "";
    protected String followBackgroundImagePortrait = "";
    protected String followBackgroundImageLandscape = "";
    /**
     * These are the document-level headers and footers. Pages use them when their own value is
     * empty, and the empty default leaves such pages with an empty value.
     */
    protected String headerFirstPortrait = "";
    protected String headerFollowPortrait = "";
    protected String footerFirstPortrait = "";
    protected String footerFollowPortrait = "";
    protected String headerFirstLandscape = "";
    protected String headerFollowLandscape = "";
    protected String footerFirstLandscape = "";
    protected String footerFollowLandscape = "";
    /**
     * Margins are length strings with units, passed to the template unchanged. All default to
     * 2.5cm except the bottom margins, which default to 2cm.
     */
    protected String firstMarginTopPortrait = "2.5cm";
    protected String firstMarginBottomPortrait = "2cm";
    protected String firstMarginLeftPortrait = "2.5cm";
    protected String firstMarginRightPortrait = "2.5cm";
    protected String followMarginTopPortrait = "2.5cm";
    protected String followMarginBottomPortrait = "2cm";
    protected String followMarginLeftPortrait = "2.5cm";
    protected String followMarginRightPortrait = "2.5cm";
    protected String firstMarginTopLandscape = "2.5cm";
    protected String firstMarginBottomLandscape = "2cm";
    protected String firstMarginLeftLandscape = "2.5cm";
    protected String firstMarginRightLandscape = "2.5cm";
    protected String followMarginTopLandscape = "2.5cm";
    protected String followMarginBottomLandscape = "2cm";
    protected String followMarginLeftLandscape = "2.5cm";
    protected String followMarginRightLandscape = "2.5cm";

    @Override
    public void setHeaderFirstPortrait(String sHeaderFirst)
    {
        // Null is stored as is. A page whose own first header is also empty then returns null from
        // its getter.
        headerFirstPortrait = sHeaderFirst;
    }

    @Override
    public void setHeaderFollowPortrait(String sHeaderFollow)
    {
        headerFollowPortrait = sHeaderFollow;
    }

    @Override
    public void setFooterFirstPortrait(String sFooterFirst)
    {
        footerFirstPortrait = sFooterFirst;
    }

    @Override
    public void setFooterFollowPortrait(String sFooterFollow)
    {
        footerFollowPortrait = sFooterFollow;
    }

    @Override
    public void setHeaderFirstLandscape(String sHeaderFirst)
    {
        headerFirstLandscape = sHeaderFirst;
    }

    @Override
    public void setHeaderFollowLandscape(String sHeaderFollow)
    {
        headerFollowLandscape = sHeaderFollow;
    }

    @Override
    public void setFooterFirstLandscape(String sFooterFirst)
    {
        footerFirstLandscape = sFooterFirst;
    }

    @Override
    public void setFooterFollowLandscape(String sFooterFollow)
    {
        footerFollowLandscape = sFooterFollow;
    }

    @Override
    public void addContentPage(PDFContentPage contentPage)
    {
        // No null or duplicate check is made, so a page added twice renders twice.
        listContent.add(contentPage);
    }

    @Override
    public void addContentPortrait(String sContent)
    {
        // The arguments match PDFContentPageImpl(PDFFile, String, boolean). Passing this links the
        // page back to this document, and true selects portrait.
        addContentPage(context.getBean(PDFContentPage.class, this, sContent, true));
    }

    @Override
    public void addContentLandscape(String sContent)
    {
        // false selects landscape, so the page renders with seq_landscape.ftl and falls back to
        // the landscape headers and footers.
        addContentPage(context.getBean(PDFContentPage.class, this, sContent, false));
    }

    @Override
    public void setFirstMarginTopPortrait(String sFirstMarginTop)
    {
        // No validation is done; the value reaches the template as given, for example "3cm".
        firstMarginTopPortrait = sFirstMarginTop;
    }

    @Override
    public void setFirstMarginBottomPortrait(String sFirstMarginBottom)
    {
        firstMarginBottomPortrait = sFirstMarginBottom;
    }

    @Override
    public void setFirstMarginLeftPortrait(String sFirstMarginLeft)
    {
        firstMarginLeftPortrait = sFirstMarginLeft;
    }

    @Override
    public void setFirstMarginRightPortrait(String sFirstMarginRight)
    {
        firstMarginRightPortrait = sFirstMarginRight;
    }

    @Override
    public void setFollowMarginTopPortrait(String sFollowMarginTop)
    {
        followMarginTopPortrait = sFollowMarginTop;
    }

    @Override
    public void setFollowMarginBottomPortrait(String sFollowMarginBottom)
    {
        followMarginBottomPortrait = sFollowMarginBottom;
    }

    @Override
    public void setFollowMarginLeftPortrait(String sFollowMarginLeft)
    {
        followMarginLeftPortrait = sFollowMarginLeft;
    }

    @Override
    public void setFollowMarginRightPortrait(String sFollowMarginRight)
    {
        followMarginRightPortrait = sFollowMarginRight;
    }

    @Override
    public void setFirstMarginTopLandscape(String sFirstMarginTop)
    {
        firstMarginTopLandscape = sFirstMarginTop;
    }

    @Override
    public void setFirstMarginBottomLandscape(String sFirstMarginBottom)
    {
        firstMarginBottomLandscape = sFirstMarginBottom;
    }

    @Override
    public void setFirstMarginLeftLandscape(String sFirstMarginLeft)
    {
        firstMarginLeftLandscape = sFirstMarginLeft;
    }

    @Override
    public void setFirstMarginRightLandscape(String sFirstMarginRight)
    {
        firstMarginRightLandscape = sFirstMarginRight;
    }

    @Override
    public void setFollowMarginTopLandscape(String sFollowMarginTop)
    {
        followMarginTopLandscape = sFollowMarginTop;
    }

    @Override
    public void setFollowMarginBottomLandscape(String sFollowMarginBottom)
    {
        followMarginBottomLandscape = sFollowMarginBottom;
    }

    @Override
    public void setFollowMarginLeftLandscape(String sFollowMarginLeft)
    {
        followMarginLeftLandscape = sFollowMarginLeft;
    }

    @Override
    public void setFollowMarginRightLandscape(String sFollowMarginRight)
    {
        followMarginRightLandscape = sFollowMarginRight;
    }

    @Override
    public void setFirstBackgroundImagePortrait(File fBackgroundImage)
    {
        // Stores an attribute fragment rather than a path: a file at /srv/bg.png becomes
        // background-image="/srv/bg.png" background-repeat="no-repeat". A relative File is made
        // absolute against the working directory, and a null File throws NullPointerException.
        firstBackgroundImagePortrait = "background-image=\"" + fBackgroundImage.getAbsolutePath()
                + "\" background-repeat=\"no-repeat\"";
    }

    @Override
    public void setFirstBackgroundImageLandscape(File fBackgroundImage)
    {
        // Uses the same fragment form as the first-page portrait setter.
        firstBackgroundImageLandscape = "background-image=\"" + fBackgroundImage.getAbsolutePath()
                + "\" background-repeat=\"no-repeat\"";
    }

    @Override
    public void setFollowBackgroundImagePortrait(File fBackgroundImage)
    {
        followBackgroundImagePortrait = "background-image=\"" + fBackgroundImage.getAbsolutePath()
                + "\" background-repeat=\"no-repeat\"";
    }

    @Override
    public void setFollowBackgroundImageLandscape(File fBackgroundImage)
    {
        followBackgroundImageLandscape = "background-image=\"" + fBackgroundImage.getAbsolutePath()
                + "\" background-repeat=\"no-repeat\"";
    }

    @Override
    public String getRenderedPDFContent() throws Exception
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The template lookup is anchored at the runtime class with an empty base path. The
        // helper's writer and baos.toString() both use the platform default charset, so encoding
        // and decoding match.
        freeMarkerTemplateHelper.render(this, baos, getClass(), "main.ftl", "");
        return baos.toString();
    }

    @Override
    public String getHeaderFirstPortrait()
    {
        // These getters are the fallbacks PDFContentPageImpl reads when a page's own header or
        // footer is empty.
        return headerFirstPortrait;
    }

    @Override
    public String getHeaderFollowPortrait()
    {
        return headerFollowPortrait;
    }

    @Override
    public String getHeaderFirstLandscape()
    {
        return headerFirstLandscape;
    }

    @Override
    public String getHeaderFollowLandscape()
    {
        return headerFollowLandscape;
    }

    @Override
    public String getFooterFirstPortrait()
    {
        return footerFirstPortrait;
    }

    @Override
    public String getFooterFollowPortrait()
    {
        return footerFollowPortrait;
    }

    @Override
    public String getFooterFirstLandscape()
    {
        return footerFirstLandscape;
    }

    @Override
    public String getFooterFollowLandscape()
    {
        return footerFollowLandscape;
    }

    public String getRenderedPageContent() throws Exception
    {
        // Each page renders its own sequence template, and an empty list yields an empty string.
        StringBuilder sb = new StringBuilder();
        for(PDFContentPage page : listContent)
            sb.append(page.getRenderedPageContent());
        return sb.toString();
    }

    public String getFirstBackgroundImagePortrait()
    {
        return firstBackgroundImagePortrait;
    }

    public String getFirstBackgroundImageLandscape()
    {
        return firstBackgroundImageLandscape;
    }

    public String getFollowBackgroundImagePortrait()
    {
        return followBackgroundImagePortrait;
    }

    public String getFollowBackgroundImageLandscape()
    {
        return followBackgroundImageLandscape;
    }

    public String getFirstMarginTopPortrait()
    {
        return firstMarginTopPortrait;
    }

    public String getFirstMarginBottomPortrait()
    {
        return firstMarginBottomPortrait;
    }

    public String getFirstMarginLeftPortrait()
    {
        return firstMarginLeftPortrait;
    }

    public String getFirstMarginRightPortrait()
    {
        return firstMarginRightPortrait;
    }

    public String getFollowMarginTopPortrait()
    {
        return followMarginTopPortrait;
    }

    public String getFollowMarginBottomPortrait()
    {
        return followMarginBottomPortrait;
    }

    public String getFollowMarginLeftPortrait()
    {
        return followMarginLeftPortrait;
    }

    public String getFollowMarginRightPortrait()
    {
        return followMarginRightPortrait;
    }

    /**
     * The landscape margins mirror the portrait set and keep the same defaults.
     */
    public String getFirstMarginTopLandscape()
    {
        return firstMarginTopLandscape;
    }

    public String getFirstMarginBottomLandscape()
    {
        return firstMarginBottomLandscape;
    }

    public String getFirstMarginLeftLandscape()
    {
        return firstMarginLeftLandscape;
    }

    public String getFirstMarginRightLandscape()
    {
        return firstMarginRightLandscape;
    }

    public String getFollowMarginTopLandscape()
    {
        return followMarginTopLandscape;
    }

    public String getFollowMarginBottomLandscape()
    {
        return followMarginBottomLandscape;
    }

    public String getFollowMarginLeftLandscape()
    {
        return followMarginLeftLandscape;
    }

    public String getFollowMarginRightLandscape()
    {
        return followMarginRightLandscape;
    }
}
