/*
 * Represents one section of a PDF document: its content, orientation and optional own headers and
 * footers. Rendering passes the page itself as the model to seq_portrait.ftl or seq_landscape.ftl.
 * The header and footer getters fall back to the owning document's values for the page's
 * orientation when the page's own value is empty.
 */
package vellenix.utils.pdf.impl;

import vellenix.utils.pdf.interfaces.PDFContentPage;
import vellenix.utils.pdf.interfaces.PDFFile;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Prototype scope gives each getBean call a new page, built from the arguments passed to that
 * call.
 */
@Component
@Scope("prototype")
public class PDFContentPageImpl implements PDFContentPage
{
    /**
     * This field is injected after construction, so no constructor may render through it.
     */
    @Autowired
    private FreeMarkerTemplateHelper freeMarkerTemplateHelper;
    protected String headerFirst;
    protected String headerFollow;
    protected String footerFirst;
    protected String footerFollow;
    protected String content;
    protected boolean portrait;
    /**
     * Owning document, read by the header and footer getters. It must be non-null whenever the
     * page's own value is empty.
     */
    protected PDFFile pdfFile;

    public PDFContentPageImpl(PDFFile file, boolean bPortrait)
    {
        // Content stays null until setContent or setContentPage is called.
        this(file, null, bPortrait);
    }

    public PDFContentPageImpl(PDFFile file, String sContent, boolean bPortrait)
    {
        pdfFile = file;
        portrait = bPortrait;
        content = sContent;
    }

    public PDFContentPageImpl(PDFFile file, String sContent, boolean bPortrait,
            String sHeaderFirst, String sHeaderFollow, String sFooterFirst, String sFooterFollow)
    {
        this(file, sContent, bPortrait);
        setHeaderFirst(sHeaderFirst);
        setHeaderFollow(sHeaderFollow);
        setFooterFirst(sFooterFirst);
        setFooterFollow(sFooterFollow);
    }

    @Override
    public void setHeaderFirst(String sHeaderFirst)
    {
        headerFirst = sHeaderFirst;
    }

    @Override
    public void setHeaderFollow(String sHeaderFollow)
    {
        headerFollow = sHeaderFollow;
    }

    @Override
    public void setFooterFirst(String sFooterFirst)
    {
        footerFirst = sFooterFirst;
    }

    @Override
    public void setFooterFollow(String sFooterFollow)
    {
        footerFollow = sFooterFollow;
    }

    @Override
    public void setContent(String sContent)
    {
        content = sContent;
    }

    @Override
    public void setContentPage(Object data, Class<?> templateAnchorClass, String sTemplateName,
            String sTemplateBasePath) throws Exception
    {
        // The rendered template replaces any earlier content, and the data object serves as the
        // template's model.
        setContent(freeMarkerTemplateHelper.renderToString(data, templateAnchorClass, sTemplateName, sTemplateBasePath));
    }

    @Override
    public String getRenderedPageContent() throws Exception
    {
        // The loader added for this call is anchored at the runtime class, not at
        // PDFContentPageImpl, with an empty base path.
        return freeMarkerTemplateHelper.renderToString(this, getClass(),
                portrait ? "seq_portrait.ftl" : "seq_landscape.ftl", "");
    }

    public String getContent()
    {
        return content;
    }

    public String getHeaderFirst()
    {
        // An empty string counts as unset, just like null. With headerFirst "" and portrait true,
        // the document's first-page portrait header is returned, so a page cannot override it with
        // an empty header.
        return StringUtils.isEmpty(headerFirst) ? portrait ? pdfFile.getHeaderFirstPortrait() :
                pdfFile.getHeaderFirstLandscape() : headerFirst;
    }

    public String getHeaderFollow()
    {
        return StringUtils.isEmpty(headerFollow) ? portrait ? pdfFile.getHeaderFollowPortrait() :
                pdfFile.getHeaderFollowLandscape() : headerFollow;
    }

    public String getFooterFirst()
    {
        return StringUtils.isEmpty(footerFirst) ? portrait ? pdfFile.getFooterFirstPortrait() :
                pdfFile.getFooterFirstLandscape() : footerFirst;
    }

    public String getFooterFollow()
    {
        return StringUtils.isEmpty(footerFollow) ? portrait ? pdfFile.getFooterFollowPortrait() :
                pdfFile.getFooterFollowLandscape() : footerFollow;
    }
}
