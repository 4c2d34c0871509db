/*
 * Declares the contract for assembling a PDF document and rendering it to a String. Content
 * arrives either as PDFContentPage objects or as raw portrait or landscape content strings.
 * Headers, footers, margins and background images are each set separately for the first page and
 * for following pages, in both portrait and landscape, so one document can mix orientations.
 * Headers and footers can be read back, but margins and background images can only be set through
 * this interface.
 */
package vellenix.utils.pdf.interfaces;

import java.io.File;

public interface PDFFile {

    /**
     * render the PDF content
     *
     * @throws Exception exception
     */
    String getRenderedPDFContent() throws Exception;

    /* ---------- Header Settings ---------- */
    void setHeaderFirstPortrait(String sHeaderFirstPortrait);

    void setHeaderFollowPortrait(String sHeaderFollowPortrait);

    void setHeaderFirstLandscape(String sHeaderFirstLandscape);

    void setHeaderFollowLandscape(String sHeaderFollowLandscape);

    String getHeaderFirstPortrait();

    String getHeaderFollowPortrait();

    String getHeaderFirstLandscape();

    String getHeaderFollowLandscape();
    /* ---------- Header Settings ---------- */

    /* ---------- Footer Settings ---------- */
    void setFooterFirstPortrait(String sFooterFirstPortrait);

    void setFooterFollowPortrait(String sFooterFollowPortrait);

    void setFooterFirstLandscape(String sFooterFirstLandscape);

    void setFooterFollowLandscape(String sFooterFollowLandscape);

    String getFooterFirstPortrait();

    String getFooterFollowPortrait();

    String getFooterFirstLandscape();

    String getFooterFollowLandscape();
    /* ---------- Footer Settings ---------- */

    /**
     * add a content page
     *
     * @param oBodyPart PDFContentPage to add
     */
    void addContentPage(PDFContentPage oBodyPart);

    /**
     * Raw content strings are an alternative to addContentPage; the method name, not the argument,
     * chooses the orientation.
     */
    void addContentPortrait(String sContent);
    void addContentLandscape(String sContent);

    /* ---------- Page Settings ---------- */

    void setFirstMarginTopPortrait(String mFirstMarginTopPortrait);

    /**
     * Margins are passed as Strings, so this interface fixes neither their unit nor their format.
     */
    void setFirstMarginBottomPortrait(String mFirstMarginBottomPortrait);

    void setFirstMarginLeftPortrait(String mFirstMarginLeftPortrait);

    void setFirstMarginRightPortrait(String mFirstMarginRightPortrait);

    void setFollowMarginTopPortrait(String mFollowMarginTopPortrait);

    void setFollowMarginBottomPortrait(String mFollowMarginBottomPortrait);

    void setFollowMarginLeftPortrait(String mFollowMarginLeftPortrait);

    void setFollowMarginRightPortrait(String mFollowMarginRightPortrait);

    void setFirstMarginTopLandscape(String mFirstMarginTopLandscape);

    void setFirstMarginBottomLandscape(String mFirstMarginBottomLandscape);

    void setFirstMarginLeftLandscape(String mFirstMarginLeftLandscape);

    void setFirstMarginRightLandscape(String mFirstMarginRightLandscape);

    void setFollowMarginTopLandscape(String mFollowMarginTopLandscape);

    void setFollowMarginBottomLandscape(String mFollowMarginBottomLandscape);

    void setFollowMarginLeftLandscape(String mFollowMarginLeftLandscape);

    void setFollowMarginRightLandscape(String mFollowMarginRightLandscape);

    /**
     * Background images are given as Files, one each for the first and following pages in each
     * orientation.
     */
    void setFirstBackgroundImagePortrait(File fFirstBackgroundImagePortrait);

    void setFirstBackgroundImageLandscape(File fFirstBackgroundImageLandscape);

    void setFollowBackgroundImagePortrait(File fFollowBackgroundImagePortrait);

    void setFollowBackgroundImageLandscape(File fFollowBackgroundImageLandscape);
    /* ---------- Page Settings ---------- */
}
