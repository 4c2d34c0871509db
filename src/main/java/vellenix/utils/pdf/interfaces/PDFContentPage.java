package vellenix.utils.pdf.interfaces;

/**
 * One page of body content with its own first-page and follow-page headers and footers.
 */
public interface PDFContentPage
{
    void setContent(String sContent);
    /**
     * Sets the page content to the named FreeMarker template, found relative to the anchor class
     * and base path, rendered with the given data.
     */
    public void setContentPage(Object data, Class<?> templateAnchorClass, String sTemplateName, String sTemplateBasePath) throws Exception;
    public String getRenderedPageContent() throws Exception;
    public void setHeaderFirst(String sHeaderFirst);
    public void setHeaderFollow(String sHeaderFollow);
    public void setFooterFirst(String sFooterFirst);
    public void setFooterFollow(String sFooterFollow);
}
