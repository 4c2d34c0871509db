/*
 * Creates document and page beans through the Spring context and turns a document's rendered
 * content into PDF with Apache FOP. Every renderPDF overload narrows its input to the
 * stream-to-stream form. That form runs an identity XSLT transform that feeds the content as SAX
 * events into FOP, so the content must be XSL-FO.
 */
package vellenix.utils.pdf;

import vellenix.utils.pdf.interfaces.PDFContentPage;
import vellenix.utils.pdf.interfaces.PDFFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.io.IOUtils;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.MimeConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

@Component
public class PDFCreationHelper
{
    @Autowired
    private ApplicationContext context;
    /**
     * One factory is shared by all renders. Its base URI is the working directory, so relative
     * references in the content resolve against the directory the process was started in.
     */
    private final FopFactory fopFactory = FopFactory.newInstance(new File(".").toURI());
    
    public PDFFile createNewPDFFile() throws Exception
    {
        // PDFFileImpl is prototype-scoped, so each call returns a new document with an empty page
        // list.
        return context.getBean(PDFFile.class);
    }
    
    public PDFContentPage createNewPDFContentPage(PDFFile file) throws Exception
    {
        return createNewPDFContentPage(file, true);
    }
    
    public PDFContentPage createNewPDFContentPage(PDFFile file, boolean bPortrait) throws Exception
    {
        // The extra arguments go to the bean's constructor, here PDFContentPageImpl(PDFFile,
        // boolean). The page is not added to the file.
        return context.getBean(PDFContentPage.class, file, bPortrait);
    }
    
    public void renderPDF(PDFFile file, File fTarget) throws Exception
    {
        renderPDF(file.getRenderedPDFContent(), fTarget);
    }

    public void renderPDF(PDFFile file, OutputStream os) throws Exception
    {
        // IOUtils.toInputStream without a charset encodes with the platform default.
        renderPDF(IOUtils.toInputStream(file.getRenderedPDFContent()), os);
    }
    
    public void renderPDF(String sContent, File fTarget) throws Exception
    {
        renderPDF(IOUtils.toInputStream(sContent), fTarget);
    }
    
    public void renderPDF(InputStream is, File fTarget) throws Exception
    {
        // The target is created or truncated before rendering and closed even if rendering fails,
        // so a failure can leave a partial file. The input stream stays open.
        try(FileOutputStream fos = new FileOutputStream(fTarget))
        {
            renderPDF(is, fos);
        }
    }
    
    public void renderPDF(InputStream is, OutputStream os) throws Exception
    {
        // Neither stream is closed here; the caller owns both.
        Fop fop = fopFactory.newFop(MimeConstants.MIME_PDF, os);
        TransformerFactory factory = TransformerFactory.newInstance();
        Transformer transformer = factory.newTransformer();
        transformer.transform(new StreamSource(is), new SAXResult(fop.getDefaultHandler()));         
    }
}
