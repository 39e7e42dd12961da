/*
 * Wraps one untyped payload and implements many small callback interfaces. Each method casts the
 * payload to the type it expects, so a delegate answers correctly only for the methods that match
 * what it was built with, and any other call throws ClassCastException. The kind set at
 * construction matters only in toString and collect. Consent constructors build kind 6 over an
 * EnumMap that toString encodes. Hashing pairs a, which salts and hashes, with l, which re-hashes
 * using the stored salt.
 */
package app.delegates

import android.content.Context
import android.media.AudioAttributes
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import binding.ListBinding
import callbacks.ResultCallback
import com.google.android.gms.internal.ads.bv
import com.google.android.gms.internal.ads.d0_2
import com.google.android.gms.internal.ads.e61
import com.google.android.gms.internal.ads.il_2
import com.google.android.gms.internal.ads.nm_2
import com.google.android.material.button.MaterialButtonToggleGroup
import d8.b0_2
import datasource.TaskRunnable
import measurement.c2_2
import filechooser.ChooserHost
import items.AppItemBinding
import j.g0_2
import ja.o_2
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.EnumMap
import java.util.Locale
import java.util.concurrent.CountDownLatch
import k2.w0_2
import k2.x0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2
import multi.Counter
import app.menu.l_2
import paging.LifecycleState
import targets.Target
import targets.TargetWrapper
import v0.s1_2

class TaggedDelegate(val kind: Int) : Flow<Any?>, ja.c_2, w0.p_2, p.j_2, v0.j_2, k2.w1_2, ol.b_2, q.m_2, v0.q_2, ra.b_2, ja.e_2 {

	/**
	 * Set by a constructor or setTarget. Its runtime type, not kind, decides which methods can be
	 * called.
	 */
	var payload: Any? = null

	constructor(kind: Int, payload: Any?) : this(kind) {
		this.payload = payload
	}

	constructor() : this(6) {
		payload = EnumMap<c2_2, ea.h_2>(c2_2::class.java)
	}

	/**
	 * The defaults are copied into a fresh map, so later set calls leave the caller's map
	 * untouched.
	 */
	constructor(defaults: EnumMap<c2_2, ea.h_2>) : this(6) {
		payload = EnumMap<c2_2, ea.h_2>(c2_2::class.java)
		@Suppress("UNCHECKED_CAST")
		(payload as EnumMap<c2_2, ea.h_2>).putAll(defaults)
	}

	companion object {
		@JvmStatic
		fun loadAd(context: Context, adRequest: g8.f_2, callback: a9.a_2) {
			il_2.a(context)
			// The executor path is taken only when both flags read true. Otherwise the request is
			// loaded inline and the callback is passed to s.
			if (nm_2.j.j() as Boolean && n8.s_2.e.c.a(il_2.oc) as Boolean) {
				r8.b_2.b.execute(a9.b_2(context, adRequest, callback, 0))
			} else {
				bv(0, context, adRequest.a).s(callback)
			}
		}

		// Returns "salt:digest", the digest being taken 1000 times over salt and password.
		@JvmStatic
		fun iteratedSaltHash(password: String, salt: String): String {
			// Each of the 1000 rounds re-hashes the previous digest with MD5, starting from the
			// salt-and-password seed.
			var digest = xc.s_2.d(salt, password)
			for (i in 0..999) {
				try {
					digest = ql.f_2.c(digest, "MD5")
				} catch (e: NoSuchAlgorithmException) {
					// A missing MD5 algorithm surfaces as IllegalArgumentException instead of a
					// checked exception.
					throw IllegalArgumentException(e)
				}
			}
			return "$salt:$digest"
		}
	}

	override fun a(message: String): String {
		// The salt is a decimal int in [0, 99999999), so it has no colon, which l relies on to
		// split the stored value.
		return iteratedSaltHash(message, (payload as SecureRandom).nextInt(99999999).toString())
	}

	override fun l(message: String, hash: String): Boolean {
		val colon = hash.indexOf(':')
		// Index 0 (empty salt) and -1 (no colon) are both rejected. For example, "42:ab" gives
		// colon 2 and salt "42".
		if (colon < 1) throw IllegalArgumentException("stored password does not contain salt")
		// Both strings are lowercased, so hex letter case in the stored value does not change the
		// result.
		return ql.f_2.e(
			iteratedSaltHash(message, hash.substring(0, colon)).lowercase(Locale.getDefault()),
			hash.lowercase(Locale.getDefault())
		)
	}

	override fun toString(): String {
		if (kind == 6) {
			// The string starts with "1" and gets one D per consent type in enum order. Absent
			// entries count as UNSET, so the length is always one more than the number of types.
			var consent = "1"
			for (consentType in c2_2.values()) {
				@Suppress("UNCHECKED_CAST")
				consent += ((payload as EnumMap<c2_2, ea.h_2>)[consentType] ?: ea.h_2.UNSET).D
			}
			return consent
		}
		return super.toString()
	}

	constructor(config: e6.d_2) : this(5) {
		val builder = AudioAttributes.Builder()
			.setContentType(config.D)
			.setFlags(config.E)
			.setUsage(config.F)
		// G is applied only when b0_2.a is at least 29, and H only when it is at least 32. Below
		// those values they are left out.
		if (b0_2.a >= 29) {
			e6.b_2.a(builder, config.G)
		}
		if (b0_2.a >= 32) {
			e6.c_2.a(builder, config.H)
		}
		payload = builder.build()
	}

	override fun h(view: View): Int {
		// View top, minus the params' b.top, minus the top margin. For example, 100 - 8 - 4 = 88.
		return view.top - (view.layoutParams as x0_2).b.top - (view.layoutParams as x0_2).topMargin
	}

	override fun z(view: View): Int {
		// The mirror of h: the bottom edge is extended downward by b.bottom and the bottom margin.
		return view.bottom + (view.layoutParams as x0_2).b.bottom + (view.layoutParams as x0_2).bottomMargin
	}

	override fun m(): Int {
		return (payload as w0_2).F()
	}

	/**
	 * Synchronized on this delegate, so setCount and getCount never interleave on the same
	 * instance.
	 */
	@Synchronized
	fun setCount(count: Int) {
		(payload as Counter).set(count)
	}

	@Synchronized
	fun getCount(): Int {
		return (payload as Counter).get()
	}

	override fun t(): Int {
		val state = payload as w0_2
		return state.o - state.C()
	}

	override fun n(view: View, insets: s1_2): s1_2 {
		val sheet = payload as qa.i_2
		val previous = sheet.P
		// The old listener is removed first, so these calls leave at most one listener of theirs
		// in the list.
		if (previous != null) {
			sheet.I.Y.remove(previous)
		}
		val listener = qa.h_2(sheet.L, insets)
		sheet.P = listener
		listener.e(sheet.window)
		val callbacks = sheet.I.Y
		if (!callbacks.contains(sheet.P)) {
			callbacks.add(sheet.P)
		}
		// The insets are returned unchanged.
		return insets
	}

	fun reportError(e: Exception) {
		(payload as ResultCallback).onError(e)
	}

	fun setTarget(target: Target) {
		payload = target
	}

	fun createWrapper(): TargetWrapper {
		return TargetWrapper(payload as Target)
	}

	override fun u(menu: l_2) {
		val wrapper = payload as g0_2
		val window = wrapper.d
		// When the check on c.a is true, the panel is closed. Otherwise it is opened only if
		// preparation succeeds.
		if (wrapper.c.a.o()) {
			window.onPanelClosed(108, menu)
		} else {
			if (window.onPreparePanel(0, null, menu)) {
				window.onMenuOpened(108, menu)
			}
		}
	}

	override fun i(menu: l_2, item: MenuItem): Boolean {
		// Always declines the item.
		return false
	}

	fun deliverResult(result: Any?) {
		(payload as ResultCallback).onResult(result)
	}

	override fun w(index: Int): View? {
		val state = payload as w0_2
		return state.u(index)
	}

	override fun d(result: Any?) {
		(payload as ChooserHost).config.hasSelection = true
	}

	fun handleOverlayEvent(event: e61) {
		val type = event.a
		val payload = this.payload as d0_2
		val messageId = event.b
		// An empty id is treated the same as a missing one.
		val messageIds = if (!TextUtils.isEmpty(messageId)) messageId else null
		if (messageIds != null &&
			!(n8.s_2.e.c.a(il_2.Ec) as Boolean)
		) {
			payload.F = messageId
		}
		when (type) {
			8152 -> payload.i("onLMDOverlayOpened", HashMap())
			8153 -> payload.i("onLMDOverlayClicked", HashMap())
			8155 -> payload.i("onLMDOverlayClose", HashMap())
			// This event clears F, G and E. Codes not listed here do nothing.
			8157 -> {
				payload.F = null
				payload.G = null
				payload.E = false
			}

			// These three codes share one event, with the code sent as a string under "error".
			8160, 8161, 8162 -> {
				val map = HashMap<String, String>()
				map["error"] = type.toString()
				payload.i("onLMDOverlayFailedToOpen", map)
			}
		}
	}

	// Hands the value to whichever axis the layout manager can scroll; false when neither can.
	override fun b(value: Float): Boolean {
		val list = payload as RecyclerView
		var scrollX = 0
		var scrollY = 0
		// Vertical is checked first, so when both axes can scroll only vertical gets the value. A
		// value such as 0.7 truncates to 0 and returns false before q0 runs.
		if (list.Q.e()) {
			scrollY = value.toInt()
		} else if (list.Q.d()) {
			scrollX = value.toInt()
		}
		if (scrollX == 0 && scrollY == 0) {
			return false
		}
		list.q0()
		return list.J(scrollX, scrollY, 0, Int.MAX_VALUE)
	}

	// Negated factor of the scrollable axis, or 0 when neither axis can scroll.
	override fun c(): Float {
		val list = payload as RecyclerView
		// Uses the same vertical-first order as b.
		return if (list.Q.e()) {
			-list.F0
		} else if (list.Q.d()) {
			-list.E0
		} else {
			0f
		}
	}

	override fun j() {
		(payload as RecyclerView).q0()
	}

	override suspend fun collect(collector: FlowCollector<Any?>) {
		when (kind) {
			// Kind 2 hands the collector to the logger. Every other kind needs an Array payload
			// and emits its items in order.
			2 -> (payload as Logger2).log(LifecycleState(collector, 0))
			else -> for (value in payload as Array<Any?>) {
				collector.emit(value)
			}
		}
	}

	// Moves the bound pager one item past the given pager's current item.
	override fun e(view: View): Boolean {
		val pages = view as ViewPager2
		val bindings = payload as AppItemBinding
		val next = pages.currentItem + 1
		// Advances only when the bound pager's T is true, yet always reports the event as handled.
		if ((bindings.pager as ViewPager2).T) {
			(bindings.pager as ViewPager2).b(next)
		}
		return true
	}

	// Maps a numeric priority to the source it stands for.
	fun setConsentLevel(type: c2_2, i: Int) {
		// For example, 30 gives INITIALIZATION, both 0 and -20 give API, and 5 gives UNSET.
		val source = when (i) {
			30 -> ea.h_2.INITIALIZATION
			0 -> ea.h_2.API
			-10 -> ea.h_2.MANIFEST
			-20 -> ea.h_2.API
			-30 -> ea.h_2.TCF
			else -> ea.h_2.UNSET
		}
		@Suppress("UNCHECKED_CAST")
		(payload as EnumMap<c2_2, ea.h_2>)[type] = source
	}

	fun setConsentMapping(type: c2_2, source: ea.h_2) {
		@Suppress("UNCHECKED_CAST")
		(payload as EnumMap<c2_2, ea.h_2>)[type] = source
	}

	override fun f(task: o_2) {
		(payload as CountDownLatch).countDown()
	}

	fun requestLayout() {
		(payload as ListBinding).content.root.post(TaskRunnable(15, this))
	}

	fun invalidateToggles() {
		(payload as MaterialButtonToggleGroup).invalidate()
	}
}
