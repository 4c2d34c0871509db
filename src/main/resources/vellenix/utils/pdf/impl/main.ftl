<?xml version="1.0" encoding="UTF-8"?>
<#-- XSL-FO document of a PDFFileImpl: page masters for first and following pages, portrait
     (A4) and landscape, then the page sequences of its content pages. -->
<#macro master name height width top bottom left right background>
        <fo:simple-page-master master-name="${name}" page-height="${height}" page-width="${width}"
                margin-top="${top}" margin-bottom="${bottom}" margin-left="${left}" margin-right="${right}">
            <fo:region-body margin-top="1.5cm" margin-bottom="1.5cm" ${background}/>
            <fo:region-before region-name="header-${name?keep_before('-')}" extent="1cm"/>
            <fo:region-after region-name="footer-${name?keep_before('-')}" extent="1cm"/>
        </fo:simple-page-master>
</#macro>
<#macro sequence name>
        <fo:page-sequence-master master-name="${name}">
            <fo:repeatable-page-master-alternatives>
                <fo:conditional-page-master-reference master-reference="first-${name}" page-position="first"/>
                <fo:conditional-page-master-reference master-reference="follow-${name}" page-position="rest"/>
            </fo:repeatable-page-master-alternatives>
        </fo:page-sequence-master>
</#macro>
<fo:root xmlns:fo="http://www.w3.org/1999/XSL/Format">
    <fo:layout-master-set>
<@master "first-portrait" "29.7cm" "21cm" firstMarginTopPortrait firstMarginBottomPortrait firstMarginLeftPortrait firstMarginRightPortrait firstBackgroundImagePortrait/>
<@master "follow-portrait" "29.7cm" "21cm" followMarginTopPortrait followMarginBottomPortrait followMarginLeftPortrait followMarginRightPortrait followBackgroundImagePortrait/>
<@master "first-landscape" "21cm" "29.7cm" firstMarginTopLandscape firstMarginBottomLandscape firstMarginLeftLandscape firstMarginRightLandscape firstBackgroundImageLandscape/>
<@master "follow-landscape" "21cm" "29.7cm" followMarginTopLandscape followMarginBottomLandscape followMarginLeftLandscape followMarginRightLandscape followBackgroundImageLandscape/>
<@sequence "portrait"/>
<@sequence "landscape"/>
    </fo:layout-master-set>
${renderedPageContent}
</fo:root>
