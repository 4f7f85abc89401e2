/*
 * Builds text matrices that place a line of text near the bottom-left or bottom-right corner of a
 * page as it is displayed, taking the page's rotation into account. Each matrix turns the text by
 * the page's rotation angle and moves its origin to the matching corner of the crop box, inset by
 * the margin constants.
 */
package de.soltenix.bimschg.report.pdf;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.util.Matrix;

class PdfRotationService {

    private static final PdfRotationService INSTANCE = new PdfRotationService();
    /**
     * Margins are in PDF points (1/72 inch), so the right inset is one inch; the origin is where
     * text starts, so text placed at the right inset runs on into that margin.
     */
    private static final int RIGHT_MARGIN_POINTS = 72;
    private static final int LEFT_MARGIN_POINTS = 36;
    private static final int BOTTOM_MARGIN_POINTS = 20;

    private PdfRotationService() {
    }

    static PdfRotationService get() {
        return INSTANCE;
    }

    Matrix getTextMatrixWithRotationForBottomLeft(final PDPage pdfPage) {
        final PDRectangle cropBox = pdfPage.getCropBox();
        final int rotation = pdfPage.getRotation();

        // At 90 degrees the displayed bottom edge is the crop box's right edge, so x sits 20
        // points inside upperRightX, and the displayed left edge is the box's bottom.
        switch (rotation) {
            case 90:
                return Matrix.getRotateInstance(Math.toRadians(rotation), cropBox.getUpperRightX() - BOTTOM_MARGIN_POINTS, cropBox.getLowerLeftY() + LEFT_MARGIN_POINTS);
            case 180:
                return Matrix.getRotateInstance(Math.toRadians(rotation), cropBox.getUpperRightX() - LEFT_MARGIN_POINTS, cropBox.getUpperRightY() - BOTTOM_MARGIN_POINTS);
            case 270:
                return Matrix.getRotateInstance(Math.toRadians(rotation), cropBox.getLowerLeftX() + BOTTOM_MARGIN_POINTS, cropBox.getUpperRightY() - LEFT_MARGIN_POINTS);
            case 0:
            default:
                return Matrix.getRotateInstance(Math.toRadians(rotation), cropBox.getLowerLeftX() + LEFT_MARGIN_POINTS, cropBox.getLowerLeftY() + BOTTOM_MARGIN_POINTS);
        }
    }

    Matrix getTextMatrixWithRotationForBottomRight(final PDPage pdfPage) {
        final PDRectangle cropBox = pdfPage.getCropBox();
        final int rotation = pdfPage.getRotation();

        switch (rotation) {
            case 90:
                return Matrix.getRotateInstance(Math.toRadians(rotation), cropBox.getUpperRightX() - BOTTOM_MARGIN_POINTS, cropBox.getUpperRightY() - RIGHT_MARGIN_POINTS);
            case 180:
                return Matrix.getRotateInstance(Math.toRadians(rotation), cropBox.getLowerLeftX() + RIGHT_MARGIN_POINTS, cropBox.getUpperRightY() - BOTTOM_MARGIN_POINTS);
            case 270:
                return Matrix.getRotateInstance(Math.toRadians(rotation), cropBox.getLowerLeftX() + BOTTOM_MARGIN_POINTS, cropBox.getLowerLeftY() + RIGHT_MARGIN_POINTS);
            // Any rotation other than 90, 180 or 270 lands here; for a crop box of 0, 0, 595, 842
            // at rotation 0 the text starts at (523, 20).
            case 0:
            default:
                return Matrix.getRotateInstance(Math.toRadians(rotation), cropBox.getUpperRightX() - RIGHT_MARGIN_POINTS, cropBox.getLowerLeftY() + BOTTOM_MARGIN_POINTS);
        }
    }
}
