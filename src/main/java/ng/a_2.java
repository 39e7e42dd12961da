/*
 * Reads a QR code from a binarized image and returns a result built from the decoder's output, the
 * points found and the QR_CODE format. With the PURE_BARCODE hint it assumes the image holds only
 * the symbol and samples a grid inside the box between the first and last black pixels. Otherwise
 * it finds the three finder patterns, estimates module size and dimension, looks for an alignment
 * pattern, and samples the symbol through a four-point mapping. Either path hands the bit matrix
 * to the decoder field, then copies optional metadata into the result.
 */
package ng;

import ag.c_2;

import c6.d1_2;

import g9.f_2;

import java.util.List;
import java.util.Map;

import qf.b_2;
import qf.d_2;
import qf.e_2;
import qf.i_2;
import qf.k;
import qf.m_2;
import qf.n_2;
import qf.o_2;
import qf.p_2;

import xh.q4_2;

public final class a_2 implements k {

    public static final o_2[] b = new o_2[0];
    public final c_2 a = new c_2(2);

    @Override
    public final m_2 a(b_2 bitmap, Map map) throws e_2, i_2 {
        c_2 decoder = a;
        d1_2 decoderResult;
        o_2[] resultPoints;
        if (map != null && map.containsKey(d_2.PURE_BARCODE)) {
            // The image holds only the symbol: sample one bit per module inside its bounding box
            wf.b_2 blackMatrix = bitmap.a();
            // Both corners are needed; a null from either stops the read with i_2.F.
            int[] topLeftOnBit = blackMatrix.f();
            int width = blackMatrix.D;
            int[] bottomRightOnBit = blackMatrix.c();
            if (topLeftOnBit == null || bottomRightOnBit == null) {
                throw i_2.F;
            }
            int height = blackMatrix.E;
            int x = topLeftOnBit[0];
            int y = topLeftOnBit[1];
            boolean inBlack = true;
            int transitions = 0;
            // Walk diagonally from the top-left corner, counting colour changes; the fifth change
            // is the first pixel past the finder's 1:1:3:1:1 run of black and white. Reaching an
            // image edge first means no finder was crossed.
            for (; x < width && y < height; x++, y++) {
                if (inBlack != blackMatrix.b(x, y)) {
                    transitions++;
                    if (transitions == 5) {
                        break;
                    }
                    inBlack ^= true;
                }
            }
            if (x == width || y == height) {
                throw i_2.F;
            }
            int left = topLeftOnBit[0];
            // The diagonal walk crossed the 7 modules of the top-left finder pattern
            float moduleSize = (x - left) / 7.0F;
            int top = topLeftOnBit[1];
            int bottom = bottomRightOnBit[1];
            int right = bottomRightOnBit[0];
            if (left >= right || top >= bottom) {
                throw i_2.F;
            }
            int span = bottom - top;
            // The symbol is square; if the box is not, its width is set to its height, and the new
            // right edge must still lie inside the image.
            if (span != right - left) {
                right = left + span;
                if (right >= width) {
                    throw i_2.F;
                }
            }
            // For example, moduleSize 4 with left 10 and right 93 gives round(84 / 4) = 21
            // columns.
            int matrixWidth = Math.round((right - left + 1) / moduleSize);
            int matrixHeight = Math.round((span + 1) / moduleSize);
            if (matrixWidth <= 0 || matrixHeight <= 0) {
                throw i_2.F;
            }
            // Row and column counts must agree after rounding.
            if (matrixHeight != matrixWidth) {
                throw i_2.F;
            }
            // Move the sampling points to the middle of each module
            int nudge = (int) (moduleSize / 2.0F);
            int sampleTop = top + nudge;
            int sampleLeft = left + nudge;
            // If the last sample column lands past the right edge, all columns move left by the
            // overshoot, but by at most half a module; more means the grid does not fit.
            int overRight = (int) ((matrixWidth - 1) * moduleSize) + sampleLeft - right;
            if (overRight > 0) {
                if (overRight > nudge) {
                    throw i_2.F;
                }
                sampleLeft -= overRight;
            }
            // Same check for the last sample row against the bottom edge.
            int overBottom = (int) ((matrixHeight - 1) * moduleSize) + sampleTop - bottom;
            if (overBottom > 0) {
                if (overBottom > nudge) {
                    throw i_2.F;
                }
                sampleTop -= overBottom;
            }
            wf.b_2 bitMatrix = new wf.b_2(matrixWidth, matrixHeight);
            for (int row = 0; row < matrixHeight; row++) {
                // Each module is read at one pixel; with moduleSize 4 and sampleLeft 12 the
                // columns are 12, 16, 20 and so on.
                int sampleY = (int) (row * moduleSize) + sampleTop;
                for (int column = 0; column < matrixWidth; column++) {
                    if (blackMatrix.b((int) (column * moduleSize) + sampleLeft, sampleY)) {
                        bitMatrix.h(column, row);
                    }
                }
            }
            decoderResult = decoder.d(bitMatrix, map);
            // A pure image yields no points; b is one empty array shared by all such results.
            resultPoints = b;
        } else {
            wf.b_2 blackMatrix = bitmap.a();
            pg.c_2 detector = new pg.c_2(blackMatrix);
            // The optional point callback from the hints is given to both the detector and the
            // finder-pattern search.
            p_2 resultPointCallback = map == null ? null : (p_2) map.get(d_2.NEED_RESULT_POINT_CALLBACK);
            detector.F = resultPointCallback;
            f_2 finderPatterns = new pg.f_2(blackMatrix, resultPointCallback).b(map);
            pg.d_2 topLeft = (pg.d_2) finderPatterns.F;
            pg.d_2 topRight = (pg.d_2) finderPatterns.G;
            pg.d_2 bottomLeft = (pg.d_2) finderPatterns.E;
            float moduleSizeTopRight = detector.r(topLeft, topRight);
            float topLeftY = topLeft.b;
            float topLeftX = topLeft.a;
            float topRightY = topRight.b;
            float topRightX = topRight.a;
            float moduleSizeBottomLeft = detector.r(topLeft, bottomLeft);
            float bottomLeftY = bottomLeft.b;
            float bottomLeftX = bottomLeft.a;
            // Module size is the mean of the estimates along the top and left edges; below one
            // pixel per module the read stops.
            float moduleSize = (moduleSizeBottomLeft + moduleSizeTopRight) / 2.0F;
            if (moduleSize < 1.0F) {
                throw i_2.F;
            }
            // Each centre distance in modules is turned into an int by q4_2.M, and the two results
            // are averaged.
            int topRightDimension = q4_2.M(o_2.a(topLeft, topRight) / moduleSize);
            int averageDimension = (q4_2.M(o_2.a(topLeft, bottomLeft) / moduleSize) + topRightDimension) / 2;
            // Snap the estimate to a dimension of the form 4 * n + 1
            int dimension = averageDimension + 7;
            // A centre distance of 14 gives 21, which fits; 13 gives 20, remainder 0, so 21; 15
            // gives 22, remainder 2, so 21; 16 gives 23, remainder 3, which is rejected.
            int remainder = dimension & 3;
            if (remainder != 0) {
                if (remainder != 2) {
                    if (remainder == 3) {
                        throw i_2.F;
                    }
                } else {
                    dimension = averageDimension + 6;
                }
            } else {
                dimension = averageDimension + 8;
            }
            int[] versionDecodeInfo = og.f_2.e;
            if (dimension % 4 != 1) {
                throw e_2.a();
            }
            og.f_2 version;
            try {
                // The version number is (dimension − 17) / 4, so 21 gives 1; an
                // IllegalArgumentException from og.f_2.c is rethrown as e_2.
                version = og.f_2.c((dimension - 17) / 4);
            } catch (IllegalArgumentException ex) {
                throw e_2.a();
            }
            int modulesBetweenCenters = version.a * 4 + 10;
            o_2 alignmentPattern = null;
            // A non-empty b means this version has alignment patterns to search for.
            if (version.b.length > 0) {
                // Estimate where the bottom-right alignment pattern should be
                float correction = 1.0F - 3.0F / modulesBetweenCenters;
                int estimatedX = (int) androidx.datastore.preferences.protobuf.e_2.i(topRightX - topLeftX + bottomLeftX,
                        topLeftX, correction, topLeftX);
                int estimatedY = (int) androidx.datastore.preferences.protobuf.e_2.i(topRightY - topLeftY + bottomLeftY,
                        topLeftY, correction, topLeftY);
                // Search windows of 4, 8 and 16 are tried in turn; if all fail, alignmentPattern
                // stays null and the corner is extrapolated below.
                for (int allowance = 4; allowance <= 16; allowance <<= 1) {
                    try {
                        alignmentPattern = detector.u(moduleSize, estimatedX, estimatedY, allowance);
                        break;
                    } catch (i_2 ex) {
                        // not found, retry with a wider search area
                    }
                }
            }
            // Finder centres lie 3.5 modules in from the edges, so in module space they sit at 3.5
            // and dimension − 3.5; the alignment centre is 3 modules further in.
            float dimMinusThree = dimension - 3.5F;
            float bottomRightX;
            float bottomRightY;
            float sourceBottomRight;
            if (alignmentPattern != null) {
                bottomRightX = alignmentPattern.a;
                bottomRightY = alignmentPattern.b;
                sourceBottomRight = dimMinusThree - 3.0F;
            } else {
                // Without an alignment pattern, the fourth corner completes a parallelogram:
                // topRight − topLeft + bottomLeft.
                bottomRightX = topRightX - topLeftX + bottomLeftX;
                bottomRightY = topRightY - topLeftY + bottomLeftY;
                sourceBottomRight = dimMinusThree;
            }
            // Samples a dimension × dimension grid by mapping the four module-space points onto
            // the four image points.
            wf.b_2 bits = com.bumptech.glide.d_2.p(blackMatrix, dimension, dimension,
                    wf.e_2.a(3.5F, 3.5F, dimMinusThree, 3.5F, sourceBottomRight, sourceBottomRight, 3.5F, dimMinusThree,
                            topLeft.a, topLeft.b, topRight.a, topRight.b, bottomRightX, bottomRightY, bottomLeft.a,
                            bottomLeft.b));
            // Points run bottom-left, top-left, top-right, then the alignment pattern when it was
            // found.
            resultPoints = alignmentPattern == null
                    ? new o_2[]{bottomLeft, topLeft, topRight}
                    : new o_2[]{bottomLeft, topLeft, topRight, alignmentPattern};
            decoderResult = decoder.d(bits, map);
        }
        int parity = decoderResult.G;
        // Mirrored symbols report their points in reverse order
        if (decoderResult.H instanceof og.e_2 && resultPoints.length >= 3) {
            o_2 resultPoint = resultPoints[0];
            resultPoints[0] = resultPoints[2];
            resultPoints[2] = resultPoint;
        }
        m_2 result = new m_2(decoderResult.D, (byte[]) decoderResult.J, resultPoints, qf.a_2.QR_CODE);
        List list = (List) decoderResult.F;
        // Byte segments and error-correction level are added only when the decoder set them.
        if (list != null) {
            result.b(n_2.BYTE_SEGMENTS, list);
        }
        String str = decoderResult.E;
        if (str != null) {
            result.b(n_2.ERROR_CORRECTION_LEVEL, str);
        }
        // Structured-append sequence and parity are added only when both are non-negative.
        if (parity >= 0) {
            int sequence = decoderResult.I;
            if (sequence >= 0) {
                result.b(n_2.STRUCTURED_APPEND_SEQUENCE, sequence);
                result.b(n_2.STRUCTURED_APPEND_PARITY, parity);
            }
        }
        return result;
    }

    @Override
    public final void reset() {
    }
}
