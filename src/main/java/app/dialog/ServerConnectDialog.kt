/*
 * Shows a top-anchored dialog with the user's avatar. On Android O and later, when a hotspot
 * reservation exists, it also shows the hotspot's name and passphrase and a QR code that encodes
 * the network details as JSON. C inflates the layout, checks each required child view and stores
 * them in a DataRowBinding, which E clears again. N reads that binding with !!, so it relies on C
 * having succeeded. N loads the avatar from preferences, encodes the QR bitmap on an IO coroutine
 * and posts it back on the main thread, wires the close button, then restarts the activity's
 * server service while holding a lock on that service.
 */
package app.dialog

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.avatar.AvatarPalette
import app.databinding.DataRowBinding
import app.paging.ProviderLambda
import prefs.AppPreferences
import com.bumptech.glide.b_2
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.ui.acitivity.MainActivity
import com.telrilio.filetransfer.ui.fragment.HotSpotFragment
import de.hdodenhof.circleimageview.CircleImageView
import wifi.keyManagementOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads.QrCodeEncoder
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import app.filemanager.model.AvatarModel
import org.json.JSONObject
import p1.q_2

class ServerConnectDialog() : q_2() {
    /**
     * Non-null only from a successful C until E runs; the coroutine in N reads it with ?. so a QR
     * result that arrives after E is dropped.
     */
    var binding: DataRowBinding? = null
    /**
     * The first access builds the instance through ProviderLambda(7, this) under a lock, and every
     * later access reuses that same instance.
     */
    val prefs: AppPreferences by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ProviderLambda(
            7,
            this
        ) as () -> AppPreferences
    )

    override fun B(savedInstanceState: Bundle?) {
        super.B(savedInstanceState)
        d0(1, R.style.FullWidthDialog)

        val params = Bundle()
        params.putString("v", "2.2.4")
        // The elvis fallback keeps the bundle value a string even if the manufacturer field is
        // null.
        params.putString("device", Build.MANUFACTURER ?: "")
        params.putString("sdk", Build.VERSION.SDK_INT.toString())
        ub.b_2.H().a("ServerConnectDialog", params)
    }

    override fun C(inflater: LayoutInflater, container: ViewGroup?): View {
        // When M0 or its window is null, these two calls do nothing.
        M0?.window?.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        M0?.window?.setWindowAnimations(R.style.DialogAnimation)

        val root = inflater.inflate(R.layout.server_disconnect_dialog_layout, container, false)
        // missingId always holds the id of the lookup in progress, so the exception below names
        // the first view not found; for example, if avatar exists but close does not, it names
        // R.id.close.
        var missingId = R.id.avatar
        val avatar = kc.b_2.q(root, R.id.avatar) as CircleImageView?
        if (avatar != null) {
            missingId = R.id.close
            val close = kc.b_2.q(root, R.id.close) as ImageView?
            if (close != null) {
                missingId = R.id.device_info_layout
                // This view is only checked for presence and is not passed into the binding.
                if ((kc.b_2.q(root, R.id.device_info_layout) as LinearLayout?) != null) {
                    missingId = R.id.devider
                    val devider = kc.b_2.q(root, R.id.devider) as View?
                    if (devider != null) {
                        missingId = R.id.qr_image
                        val qrImage = kc.b_2.q(root, R.id.qr_image) as ImageView?
                        if (qrImage != null) {
                            missingId = R.id.wifi_name_tv
                            val wifiNameTv = kc.b_2.q(root, R.id.wifi_name_tv) as TextView?
                            if (wifiNameTv != null) {
                                missingId = R.id.wifi_password_tv
                                val wifiPasswordTv = kc.b_2.q(root, R.id.wifi_password_tv) as TextView?
                                if (wifiPasswordTv != null) {
                                    // The cast throws ClassCastException if the layout's root is
                                    // not a ConstraintLayout.
                                    val layout = root as ConstraintLayout
                                    binding = DataRowBinding(
                                        layout, avatar, close, devider, qrImage, wifiNameTv, wifiPasswordTv
                                    )
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun E() {
        super.E()
        binding = null
    }

    override fun N(view: View, savedInstanceState: Bundle?) {
        // Defaults apply when nothing is stored: avatar index 0 and the border colour "#FFC0B8".
        val avatarId = prefs.sharedPreferences.getInt("user_avatar", 0)
        val boarderColor =
            prefs.sharedPreferences.getString("user_avatar_boarder_color", "#FFC0B8") ?: ""
        // A null preference becomes "" above, so both a missing and a blank value leave the border
        // unchanged.
        if (!boarderColor.isBlank()) {
            val borderColor = Color.parseColor(boarderColor)
            binding!!.avatar.borderColor = borderColor
        }
        // Takes the first profile whose index equals the stored id; if none matches, avatar stays
        // null.
        val greenDotAvatarInfo =
            AvatarPalette.getProfiles().find { (it as AvatarModel).index == avatarId } as AvatarModel?

        val avatar = greenDotAvatarInfo?.avatar

        val options = b_2.b(n()).e(this)
            .s(avatar)
            .w(R.drawable.profile_1).k(R.drawable.profile_1)
        options.R(binding!!.avatar)

        // Below Android O none of the hotspot fields or the QR code are filled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val reservation = HotSpotFragment.reservation
            if (reservation != null) {
                // On Android R and later the name and passphrase come from the reservation's
                // softApConfiguration, otherwise from HotSpotFragment.wifiConfiguration.
                val ssid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) reservation.softApConfiguration?.ssid else HotSpotFragment.wifiConfiguration?.SSID
                val passphrase = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) reservation.softApConfiguration?.passphrase else HotSpotFragment.wifiConfiguration?.preSharedKey
                // Even on Android R and later, the whole block needs wifiConfiguration to be
                // non-null, because keyManagementOf reads it.
                HotSpotFragment.wifiConfiguration?.let {
                    if (this@ServerConnectDialog.v()) {
                        binding?.wifiNameTv?.text = ssid
                        binding?.wifiPasswordTv?.text = passphrase
                    }

                    lifecycleScope.launch(Dispatchers.IO) {
                        // Read again inside the coroutine, because the shared field may have
                        // changed since launch; if it is null, the coroutine ends without building
                        // a QR code.
                        val configuration = HotSpotFragment.wifiConfiguration ?: return@launch
                        try {
                            val hotspotNetwork = JSONObject().apply {
                                put("WIFI_NAME", if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) reservation.softApConfiguration?.ssid else HotSpotFragment.wifiConfiguration?.SSID)
                                put("WIFI_PASSWORD", if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) reservation.softApConfiguration?.passphrase else HotSpotFragment.wifiConfiguration?.preSharedKey)
                                put("WIFI_BSSID",if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) reservation.softApConfiguration?.bssid?.toString() else HotSpotFragment.wifiConfiguration?.BSSID)
                                put("WIFI_KEY_MANAGEMENT", keyManagementOf(configuration))
                                put("APP_VERSION", 224)
                            }.toString()

                            // Only the logged copy has WIFI_PASSWORD removed; the string encoded
                            // into the QR code still contains it.
                            jn.a_2.e("hotspotNetwork: ${JSONObject(hotspotNetwork).apply { remove("WIFI_PASSWORD") }}")

                            val bitMatrix = QrCodeEncoder().encode(
                                hotspotNetwork, BarcodeFormat.QR_CODE
                            )
                            /**
                             * convert our bitMatrix in bitmap by point
                             */
                            val width = bitMatrix.width
                            val height = bitMatrix.height

                            // Row-major layout, index y * width + x; with width 200, module (3, 2)
                            // lands at 403.
                            val pixels = IntArray(width * height)
                            for (y in 0 until height) {
                                val offset = y * width
                                for (x in 0 until width) {
                                    pixels[offset + x] =
                                        if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                                }
                            }
                            /**
                             * generate bitmap
                             */
                            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                            // The stride equals the width because the rows are packed with no
                            // padding.
                            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)

                            // Views may only be touched on the main thread, so the finished bitmap
                            // is handed back there.
                            withContext(Dispatchers.Main) {
                                binding?.qrImage?.setImageBitmap(bitmap)
                            }
                        } catch (e: WriterException) {
                            tc.b_2.a().b(e)
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        binding!!.close.setOnClickListener { dismiss() }

        // This cast throws if the hosting activity is not a MainActivity.
        val mainActivity = (l() as MainActivity)
        // Locking on the service object keeps restart(false) from interleaving with other blocks
        // synchronized on the same instance.
        synchronized(mainActivity.serverService) {
            jn.a_2.e("")
            mainActivity.serverService.restart(false)
        }
    }

}
