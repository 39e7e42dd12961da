package app.ads;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

/**
 * Stands for zxing-android-embedded 4.3.0's {@code BarcodeEncoder}; the two-argument encode is
 * its four-argument one at a fixed size.
 */
public final class QrCodeEncoder extends BarcodeEncoder {
    /** Width and height asked of the writer, in pixels. */
    public static final int SIZE = 512;

    public final BitMatrix encode(String contents, BarcodeFormat format) throws WriterException {
        return encode(contents, format, SIZE, SIZE);
    }
}
