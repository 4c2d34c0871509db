/*
 * Concatenates existing PDFs, in argument order, into a file or a caller's stream using PDFBox's
 * PDFMergerUtility.
 */
package vellenix.utils.pdf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.pdfbox.util.PDFMergerUtility;

public class PDFMergerUtil
{
    public File mergePDF(String sTargetName, File... filesToMerge) throws Exception
    {
        // A relative name resolves against the working directory, and the created File is returned
        // for the caller to use.
        File file = new File(sTargetName);
        mergePDF(file, filesToMerge);
        return file;
    }
    
    public void mergePDF(File fTarget, File... filesToMerge) throws Exception
    {
        PDFMergerUtility merger = new PDFMergerUtility();
        for(File file : filesToMerge)
            merger.addSource(file);
        // The target is opened only after all sources are registered, and it is closed even if
        // merging fails.
        try(FileOutputStream fos = new FileOutputStream(fTarget))
        {
            merger.setDestinationStream(fos);
            merger.mergeDocuments();
        }
    }
    
    public void mergePDF(OutputStream os, InputStream... streamsToMerge) throws Exception
    {
        PDFMergerUtility merger = new PDFMergerUtility();
        for(InputStream is : streamsToMerge)
            merger.addSource(is);
        // Unlike the file form, nothing here closes the output stream or the input streams.
        merger.setDestinationStream(os);
        merger.mergeDocuments();
    }
}
