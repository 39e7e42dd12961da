/*
 * Lets a nullable Bitmap pass through Java serialization: the field is transient, and the private
 * writeObject and readObject hooks, which object streams call reflectively, carry it as raw PNG
 * bytes.
 */
package com.telrilio.filetransfer.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.Keep
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

// Bitmap is not serializable, so it is written and read back as PNG bytes.
@Keep
data class SerialBitmap(
    @Transient var bitmap: Bitmap?
) : Serializable {
    companion object {
        private const val serialVersionUID = -7467145807636540211L
    }

    @Throws(IOException::class)
    private fun readObject(stream: ObjectInputStream) {
        val out = ByteArrayOutputStream()
        // No length is written, so every byte read until read returns -1 is taken as the image.
        while (true) {
            val buffer = stream.read()
            if (buffer == -1) {
                break
            } else {
                out.write(buffer)
            }
        }
        val b = out.toByteArray()
        // When nothing was written, decoding the empty array gives null.
        bitmap = BitmapFactory.decodeByteArray(b, 0, b.size)
    }

    @Throws(IOException::class)
    private fun writeObject(stream: ObjectOutputStream) {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // PNG is lossless, so quality 50 is ignored; a null bitmap writes no bytes.
        bitmap?.compress(Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream)
        val b = byteArrayOutputStream.toByteArray()
        stream.write(b, 0, b.size)
    }
}
