package vellenix.utils.pdf.interfaces;

/**
 * One page of body content with its own first-page and follow-page headers and footers.
 */
public interface PDFContentPage
{
    void setContent(String sContent);
    /**
     * Sets the page content from an object and its class, together with a source path and a build
     * path.
     */
    public void setContentPage(Object oContent, Class<?> cContent, String sPath, String sBuildPath) throws Exception;
    public String getRenderedPageContent() throws Exception;
    public void setHeaderFirst(String sHeaderFirst);
    public void setHeaderFollow(String sHeaderFollow);
    public void setFooterFirst(String sFooterFirst);
    public void setFooterFollow(String sFooterFollow);
}
