/*
 * Resizes every page of a document to A4 in that page's own orientation by scaling its content
 * uniformly and replacing its crop and media boxes. For each page the factor comes from the crop
 * box, the boxes are reset to A4 size, a scaling transformation is prepended to the content
 * stream, and annotation rectangles get the same matrix because the content transformation does
 * not move them. IO failures become ReportExceptions whose message includes the form name and file
 * name.
 */
package de.soltenix.bimschg.report.pdf;

import de.soltenix.bimschg.report.exception.ReportException;
import de.soltenix.bimschg.resources.Messages;

import java.awt.Rectangle;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.util.Matrix;

class PdfScalingService {

    private static final Logger LOGGER = LogManager.getLogger(PdfScalingService.class);
    private static final PdfScalingService INSTANCE = new PdfScalingService();

    /**
     * PDRectangle.A4 is about 595.28 by 841.89 points.
     */
    final static float A4_WIDTH = PDRectangle.A4.getWidth();
    final static float A4_HEIGHT = PDRectangle.A4.getHeight();

    private PdfScalingService() {
    }

    static PdfScalingService get() {
        return INSTANCE;
    }

    void rescalePagesOfDocumentToA4(
            final PDDocument pdfDocument,
            final String filename,
            final String formularName
    ) throws ReportException {
        final int numberOfPages = pdfDocument.getNumberOfPages();

        // Each page gets its own factor, so documents mixing page sizes and orientations come out
        // all A4.
        for (int pageIndex = 0; pageIndex < numberOfPages; pageIndex++) {
            final PDPage pdPage = pdfDocument.getPage(pageIndex);
            rescalePageToA4(pdfDocument, pdPage, filename, formularName);
        }
    }

    private void rescalePageToA4(
            final PDDocument pdfDocument,
            final PDPage pdfPage,
            final String filename,
            final String formularName
    ) throws ReportException {
        final PDRectangle cropBox = pdfPage.getCropBox();

        // A square page counts as portrait because the width must strictly exceed the height.
        final boolean pageIsLandscape = isPageLandscape(cropBox);
        final float a4PageWidth = getA4PageWidth(pageIsLandscape);
        final float a4PageHeight = getA4PageHeight(pageIsLandscape);

        final Matrix scalingMatrix = get().getScalingMatrix(cropBox, a4PageWidth, a4PageHeight);
        setUpA4Boxes(pdfPage, cropBox, scalingMatrix, a4PageWidth, a4PageHeight);
        rescalePageContent(pdfDocument, pdfPage, scalingMatrix, filename, formularName);
    }

    private boolean isPageLandscape(final PDRectangle cropBox) {
        return (cropBox.getWidth() > cropBox.getHeight());
    }

    private float getA4PageWidth(final boolean pageIsLandscape) {
        return pageIsLandscape ? A4_HEIGHT : A4_WIDTH;
    }

    private float getA4PageHeight(final boolean pageIsLandscape) {
        return pageIsLandscape ? A4_WIDTH : A4_HEIGHT;
    }

    private void setUpA4Boxes(
        final PDPage pdfPage,
        final PDRectangle cropBox,
        final Matrix scalingMatrix,
        final float a4PageWidth,
        final float a4PageHeight
    ) {
        // getBounds gives integer bounds enclosing the scaled box, and only its lower-left corner
        // is kept; a crop box starting at (100, 50) scaled by 0.5 starts at (50, 25).
        final Rectangle scaledCropBox = cropBox.transform(scalingMatrix).getBounds();
        final PDRectangle a4Box =
                new PDRectangle((float) scaledCropBox.getX(), (float) scaledCropBox.getY(), a4PageWidth, a4PageHeight);
        // Crop box and media box receive the same A4 rectangle; other page boxes are left
        // unchanged.
        pdfPage.setCropBox(a4Box);
        pdfPage.setMediaBox(a4Box);
    }

    /**
     * Taking the smaller ratio keeps the aspect ratio and fits the content inside A4. Example: a
     * 612 x 792 portrait page gives 595.28/612 ≈ 0.973 and 841.89/792 ≈ 1.063, so the factor is
     * 0.973 and some height stays unused; pages smaller than A4 get a factor above 1 and grow.
     */
    private Matrix getScalingMatrix(final PDRectangle cropBox, final float a4PageWidth, final float a4PageHeight) {
        final float width = cropBox.getWidth();
        final float height = cropBox.getHeight();

        final float scaledWidth = getScaledWidth(width, a4PageWidth);
        final float scaledHeight = getScaledHeight(height, a4PageHeight);

        final float factor = getScalingFactor(scaledWidth, scaledHeight);

        return Matrix.getScaleInstance(factor, factor);
    }

    private float getScaledWidth(final float width, final float a4PageWidth) {
        return (width != a4PageWidth) ? a4PageWidth / width : 1;
    }

    private float getScaledHeight(final float height, final float a4PageHeight) {
        return (height != a4PageHeight) ? a4PageHeight / height : 1;
    }

    private float getScalingFactor(final float scaledWidth, final float scaledHeight) {
        return Math.min(scaledWidth, scaledHeight);
    }

    private void rescalePageContent(
        final PDDocument pdfDocument,
        final PDPage pdfPage,
        final Matrix scalingMatrix,
        final String filename,
        final String formularName
    ) throws ReportException {
        // PREPEND puts the scaling before the existing content, so everything the page draws
        // afterwards is scaled about the origin of its coordinate system.
        try (PDPageContentStream contentStream = new PDPageContentStream(pdfDocument, pdfPage, PDPageContentStream.AppendMode.PREPEND, true, true)) {
            // Annotation rectangles sit in default user space and ignore the content
            // transformation, so they are scaled here; doing it inside the try reports an
            // IOException from reading them the same way.
            rescalePageAnnotations(pdfPage, scalingMatrix);
            contentStream.transform(scalingMatrix);
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
            throw new ReportException(Messages.getString("report.error.attachment.scaling", e.getMessage(), formularName, filename), e);
        }
    }

    private void rescalePageAnnotations(final PDPage pdfPage, final Matrix scalingMatrix)
            throws IOException {
        for (final PDAnnotation annotation : pdfPage.getAnnotations()) {
            final PDRectangle currentRectangle = annotation.getRectangle();
            // Integer bounds can grow the rectangle by less than one point on each side.
            final Rectangle transformedRectangle = currentRectangle.transform(scalingMatrix).getBounds();
            annotation.setRectangle(
                    new PDRectangle(
                            transformedRectangle.x,
                            transformedRectangle.y,
                            transformedRectangle.width,
                            transformedRectangle.height
                    )
            );
        }
    }
}
