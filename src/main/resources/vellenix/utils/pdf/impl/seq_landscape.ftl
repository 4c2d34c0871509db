<#-- One landscape page sequence of a PDFContentPageImpl: its headers, footers and content. -->
    <fo:page-sequence master-reference="landscape">
<#if headerFirst?has_content>
        <fo:static-content flow-name="header-first">${headerFirst}</fo:static-content>
</#if>
<#if headerFollow?has_content>
        <fo:static-content flow-name="header-follow">${headerFollow}</fo:static-content>
</#if>
<#if footerFirst?has_content>
        <fo:static-content flow-name="footer-first">${footerFirst}</fo:static-content>
</#if>
<#if footerFollow?has_content>
        <fo:static-content flow-name="footer-follow">${footerFollow}</fo:static-content>
</#if>
        <fo:flow flow-name="xsl-region-body">${content!}</fo:flow>
    </fo:page-sequence>
