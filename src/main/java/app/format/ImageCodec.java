/*
 * Gathers many unrelated callback and factory implementations into one stateless class. Many of
 * the interface methods do nothing, return fixed values or throw IllegalStateException. A few do
 * real work: pairing two UDP channels on neighbouring ports, reading a date from the first line of
 * a stream, loading the shared NetworkClock offset once, turning a binder into a preloader proxy,
 * writing a GIF's buffer to a file, and formatting FTP entries as directory-listing lines. The
 * static helpers read a calendar-item style, wrap an account in a FileSystemView, and open an
 * instrumented HTTP GET connection.
 */
package app.format;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.media.MediaDrmException;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import factory.ListFactory;

import datasource.SocketDataException;
import datasource.TransactionScope;
import datasource.FileChooserCompanion;
import datasource.Loadable;
import datasource.TaskLoader;
import datasource.DataSpec;
import datasource.ErrorThrower;
import datasource.StreamParser;
import datasource.DataSourceInputStream;

import com.google.android.gms.internal.ads.sb0;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import player.PlayerIdentity;

import clock.NetworkClock;
import clock.TimeParsing;

import engine.EngineListener;

import drm.KeyRequest;
import drm.MediaDrmAccess;
import drm.ProvisionRequest;

import extractor.EmptyTrackWriter;
import extractor.OutputSink;
import extractor.SeekTable;
import extractor.TrackWriter;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import observe.EventObserver;

import playlist.MainPlaylist;
import playlist.MediaPlaylist;
import playlist.PlaylistParser;
import playlist.PlaylistParserFactory;

import rtp.ChannelFactory;
import rtp.DataChannel;
import rtp.StreamLoadable;
import rtp.UdpDataChannel;

import preload.AdPreloaderCreatorProxy;

import encoding.EncodeOptions;
import encoding.FileResourceEncoder;

import textutil.LineEndings;
import textutil.ListingDates;

import resource.ResourceHolder;

import reader.DataReader;

import applist.AppListFragment;

import sqlite.ValueHolder;

import app.filemanager.model.HistoryFile;

import app.util2.AppUtils;

import filter.EntryFilter;
import filter.EntryFormatter;

import timeline.FrameSource;

import frames.AnimationFrame;

import crypto.CryptoSetup;

import net.ConnectionHandle;
import net.FilterLink;

import gif.FrameLoader;
import gif.GifImage;

import bytes.BufferFiles;

import ftp.FileSystemView;
import ftp.FtpEntry;

import account.UserAccount;

import res.Styleable;

import shape.ShapeModel;

import helpers.ArrayUtils;

import folders.FolderOpener;

import ads.AdRequestInfo;

public final class ImageCodec
implements ListFactory, FileResourceEncoder, ErrorThrower, Loadable, EngineListener,
EventObserver, EntryFilter, EntryFormatter, MediaDrmAccess, OutputSink, StreamParser, PlaylistParserFactory, FrameSource, FileChooserCompanion, ChannelFactory, DataReader {
	/**
	 * Shared instance from the int constructor; no constructor stores anything, so every instance
	 * behaves the same.
	 */
	public static final ImageCodec EMPTY = new ImageCodec(0);

	public ImageCodec() {
	}

	public ImageCodec(sb0 adObject, AdRequestInfo requestInfo) {
	}

	public ImageCodec(int i) {
	}

	@Override
	public final void onLoadCompleted(Loadable loadable, long j, long j2) {
		// The cast throws ClassCastException unless the loadable is a StreamLoadable; beyond that,
		// completion has no effect.
		StreamLoadable streamLoadable = (StreamLoadable) loadable;
	}

	@Override
	public boolean isEmpty() {
		return true;
	}

	/**
	 * The DRM key and provisioning methods in this class throw IllegalStateException, so callers
	 * must not reach them on this object.
	 */
	@Override
	public ProvisionRequest createProvisionRequest() {
		throw new IllegalStateException();
	}

	@Override
	public void cancelLoad() {
	}

	@Override
	public void release() {
	}

	@Override
	public CryptoSetup createCryptoSetup(byte[] bArr) {
		throw new IllegalStateException();
	}

	@Override
	public void maybeThrowError() {
	}

	@Override
	public void endTracks() {
	}

	@Override
	public TrackWriter track(int i, int i2) {
		// Each call returns a new EmptyTrackWriter; the requested id and type are not consulted.
		return new EmptyTrackWriter();
	}

	@Override
	public final TransactionScope onLoadError(Loadable loadable, IOException iOException, int i) {
		StreamLoadable streamLoadable = (StreamLoadable) loadable;
		// Returns TaskLoader.NO_RETRY for every error, whatever the exception or the error count
		// i.
		return TaskLoader.NO_RETRY;
	}

	@Override
	public final void onLoadCanceled(Loadable loadable, long j, long j2, boolean z) {
		StreamLoadable loadable2 = (StreamLoadable) loadable;
	}

	@Override
	public final void attach(FilterLink link) {
	}

	@Override
	public final void setSeekTable(SeekTable seekTable) {
	}

	@Override
	public AnimationFrame currentFrame() {
		throw new IllegalStateException("not implemented");
	}

	@Override
	public float startProgress() {
		// With endProgress, this fixes the progress range at 0 to 1; hasChanged never reports a
		// change within it.
		return 0.0f;
	}

	@Override
	public boolean hasChanged(float f) {
		return false;
	}

	@Override
	public int cryptoType() {
		return 1;
	}

	@Override
	public float endProgress() {
		return 1.0f;
	}

	@Override
	public boolean needsSecureDecoder(String str, byte[] bArr) {
		throw new IllegalStateException();
	}

	@Override
	public byte[] applyKeyResponse(byte[] bArr, byte[] bArr2) {
		throw new IllegalStateException();
	}

	@Override
	public void restoreKeys(byte[] bArr, byte[] bArr2) {
		throw new IllegalStateException();
	}

	@Override
	public DataChannel createChannel(int i) throws SocketDataException {
		// The first channel opens on a spec built for port 0, and the second opens only after the
		// first's real local port is known.
		UdpDataChannel firstChannel = new UdpDataChannel();
		UdpDataChannel secondChannel = new UdpDataChannel();
		try {
			DataSpec dataSpec = ArrayUtils.specForPort(0);
			firstChannel.dataSource.open(dataSpec);
			DataSpec dataSpec2;
			
			int i2 = firstChannel.getLocalPort();
			
			// The second channel takes the neighbouring port so the pair is even/odd.
			if (i2 % 2 == 0) {
				dataSpec2 = ArrayUtils.specForPort(i2 + 1);
			} else {
				dataSpec2 = ArrayUtils.specForPort(i2 - 1);
			}
			
			secondChannel.dataSource.open(dataSpec2);
			// The returned channel is the one on the even port, linked to the odd one: local port
			// 5000 pairs with 5001 and returns firstChannel, while 5001 pairs with 5000 and
			// returns secondChannel.
			boolean z = i2 % 2 == 0;
			
			if (z) {
				firstChannel.pairedChannel = secondChannel;
				return firstChannel;
			}
			secondChannel.pairedChannel = firstChannel;
			return secondChannel;
		} catch (IOException e2) {
			// Both channels, including one that may not have been opened yet, go through the same
			// handling before the exception is rethrown.
			com.bumptech.glide.e_2.g(firstChannel);
			com.bumptech.glide.e_2.g(secondChannel);
			throw e2;
		}
	}
	
	@Override
	public final StreamParser createParser() {
	    // The no-argument form parses against MainPlaylist.EMPTY with no media playlist.
	    return new PlaylistParser(MainPlaylist.EMPTY, null);
	}

	@Override
	public StreamParser createParser(MainPlaylist mainPlaylist, MediaPlaylist mediaPlaylist) {
		return new PlaylistParser(mainPlaylist, mediaPlaylist);
	}
	
	@Override
	public final Object parse(Uri uri, DataSourceInputStream inputStream) throws IOException {
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
		// Only the first line is read; on an empty stream readLine returns null, and that null is
		// passed to parseDateTime.
		return TimeParsing.parseDateTime(bufferedReader.readLine());
	}

	// Fetches the clock offset only once; later calls return early.
	@Override
	public void load() throws IOException {
		// loadLock makes concurrent loaders queue, so only one fetch runs. valueLock guards
		// initialized and offsetMs but is released during fetchOffset, so readers of the offset
		// are not held up by the fetch. If fetchOffset throws, initialized stays false and the
		// next call fetches again.
		synchronized (NetworkClock.loadLock) {
			Object valueLock = NetworkClock.valueLock;
			synchronized (valueLock) {
				if (NetworkClock.initialized) {
					return;
				}
			}
			long offset = NetworkClock.fetchOffset();
			synchronized (valueLock) {
				NetworkClock.offsetMs = offset;
				NetworkClock.initialized = true;
			}
		}
	}
	
	@Override
	public final Object fromBinder(IBinder iBinder) {
		AdPreloaderCreatorProxy creator;
		IBinder iBinder2 = (IBinder) iBinder;
		// A null binder yields null rather than a proxy.
		if (iBinder2 == null) {
			return null;
		}
		IInterface queryLocalInterface = iBinder2.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdPreloaderCreator");
		// A local object of the proxy type is used directly; any other binder is wrapped in a new
		// AdPreloaderCreatorProxy.
		if (queryLocalInterface instanceof AdPreloaderCreatorProxy) {
			creator = (AdPreloaderCreatorProxy) queryLocalInterface;
		} else {
			creator = new AdPreloaderCreatorProxy(iBinder2);
		}
		return creator;
	}

	@Override
	public final void closeSession(byte[] bArr) {
	}

	@Override
	public byte[] openSession() throws MediaDrmException {
		// Opening always fails, so no session id ever exists; that is why closeSession has nothing
		// to release.
		throw new MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.");
	}

	@Override
	public int getEncodeStrategy(EncodeOptions options) {
		// Same strategy for any options.
		return 1;
	}

	@Override
	public boolean isCacheValid(float f) {
		throw new IllegalStateException("not implemented");
	}

	@Override
	public final boolean accept(FtpEntry entry) {
		// Hidden files are left out of listings; everything else passes.
		return !entry.file.isHidden();
	}

	public final int getCountOf(Object obj) {
		return ((AppListFragment) obj).count;
	}

	public final boolean isFlagSet(Object obj) {
		return ((AppListFragment) obj).flagSet;
	}

	@Override
	public void setPlayerId(byte[] bArr, PlayerIdentity playerIdentity) {
	}

	@Override
	public Map keyStatus(byte[] bArr) {
		throw new IllegalStateException();
	}

	@Override
	public void applyProvisionResponse(byte[] bArr) {
		throw new IllegalStateException();
	}

	@Override
	public KeyRequest createKeyRequest(byte[] bArr, List list, int i, HashMap hashMap) {
		throw new IllegalStateException();
	}

	@Override
	public boolean encode(Object obj, File file, EncodeOptions options) {
		// obj must be a ResourceHolder whose get() returns a GifImage, or the casts throw
		// ClassCastException. The frame loader's buffer is written unchanged to the file.
		GifImage gifImage = (GifImage) ((ResourceHolder) obj).get();
		FrameLoader frameLoader = (FrameLoader) gifImage.state.frameLoader;
		try {
			BufferFiles.writeToFile(frameLoader.getBuffer(), file);
			return true;
		} catch (IOException e) {
			// Log level 5 is Log.WARN; the warning is skipped when that tag's level is off, but
			// false is returned either way.
			if (Log.isLoggable("GifEncoder", 5)) {
				Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
			}
			return false;
		}
	}

	@Override
	public final String format(FtpEntry entry) {
		StringBuilder sb2 = new StringBuilder();
		// Only the first four of the ten permission characters are set; the rest stay '-'. Execute
		// mirrors the directory flag, so a readable, writable file shows "-rw-------".
		char[] cArr = new char[10];
		Arrays.fill(cArr, '-');
		cArr[0] = entry.file.isDirectory() ? 'd' : '-';
		cArr[1] = entry.file.canRead() ? 'r' : '-';
		cArr[2] = entry.isWritable() ? 'w' : '-';
		cArr[3] = entry.file.isDirectory() ? 'x' : '-';
		sb2.append(cArr);
		
		sb2.append("   ");
		// Link count is 3 for directories and 1 for everything else.
		sb2.append(String.valueOf(entry.file.isDirectory() ? 3 : 1));
		sb2.append(" user group ");
		// Size is right-aligned in 12 columns and is 0 for anything that is not a regular file:
		// "1024" gets 8 leading spaces. A value exactly 12 digits long gets an empty pad, and a
		// longer one is appended as is.
		String valueOf = String.valueOf(entry.file.isFile() ? entry.file.length() : 0L);
		if(valueOf.length() > 12) {
			sb2.append(valueOf);
		} else {
			sb2.append("            ".substring(0, 12 - valueOf.length())).append(valueOf);
		}
		
		sb2.append(' ');
		long lastModified = entry.file.lastModified();
		TimeZone timeZone = ListingDates.TIME_ZONE;
		String str = "------------";
		// A negative timestamp prints 12 dashes in place of the date.
		if (lastModified >= 0) {
			StringBuilder sb3 = new StringBuilder(16);
			Calendar instance = new GregorianCalendar(timeZone);
			instance.setTimeInMillis(lastModified);
			// Calendar field 2 is MONTH, which is zero-based and indexes MONTH_NAMES directly;
			// field 5 is DAY_OF_MONTH, padded with a space so day 5 prints as " 5".
			sb3.append(ListingDates.MONTH_NAMES[instance.get(2)]).append(' ');
			
			int i = instance.get(5);
			if (i < 10) {
				sb3.append(' ');
			}
			sb3.append(i);
			sb3.append(' ');
			
			// Entries older than about half a year show the year instead of the time.
			long now = System.currentTimeMillis();
			boolean z = Math.abs(now - lastModified) > 15811200000L;
			
			if (z) {
				// Field 1 is YEAR; the leading space makes the year five characters wide, the same
				// as HH:MM.
				int i2 = instance.get(1);
				sb3.append(' ');
				sb3.append(i2);
			} else {
				// Fields 11 and 12 are HOUR_OF_DAY and MINUTE, each zero-padded to two digits, so
				// 9:05 prints as "09:05".
				int i3 = instance.get(11);
				if (!(i3 >= 10)) {
					sb3.append('0');
				}
				
				sb3.append(i3);
				sb3.append(':');
				int i4 = instance.get(12);
				if (!(i4 >= 10)) {
					sb3.append('0');
				}
				sb3.append(i4);
			}
			str = sb3.toString();
		}
		sb2.append(str);
		sb2.append(' ');
		sb2.append(entry.getName());
		sb2.append(LineEndings.NEWLINE);
		return sb2.toString();
	}

	@Override
	public ChannelFactory createFallbackFactory() {
		return new FolderOpener(27);
	}

	@Override
	public Object createList() {
		// Each call returns a new, empty ArrayList.
		return new ArrayList();
	}

	public static ImageCodec createFromStyle(Context content, int i) {
		// A styleResId of 0 fails the check before any attributes are read.
		AppUtils.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", i != 0);
		TypedArray obtainStyledAttributes = content.obtainStyledAttributes(i, Styleable.MaterialCalendarItem);
		int dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(0, 0);
		int dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(2, 0);
		int dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(1, 0);
		int dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(3, 0);
		// Attribute indices 0, 2, 1 and 3 become left, top, right and bottom; each edge is later
		// passed to AppUtils.checkNotNegative.
		Rect rect = new Rect(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4);
		AppUtils.getColorStateListFromAttr(content, obtainStyledAttributes, 4);
		AppUtils.getColorStateListFromAttr(content, obtainStyledAttributes, 9);
		AppUtils.getColorStateListFromAttr(content, obtainStyledAttributes, 7);
		obtainStyledAttributes.getDimensionPixelSize(8, 0);
		int resourceId = obtainStyledAttributes.getResourceId(5, 0);
		int resourceId2 = obtainStyledAttributes.getResourceId(6, 0);
		ShapeModel.builder(content, resourceId, resourceId2).build();
		// The TypedArray must not be read after recycle, so every attribute read comes before this
		// call.
		obtainStyledAttributes.recycle();
		ImageCodec singleCalendarItemStyle = new ImageCodec(0);
		AppUtils.checkNotNegative((int) rect.left);
		AppUtils.checkNotNegative((int) rect.top);
		AppUtils.checkNotNegative((int) rect.right);
		AppUtils.checkNotNegative((int) rect.bottom);
		return singleCalendarItemStyle;
	}

	public static FileSystemView syncWrap(UserAccount delegate) {
		// Construction runs while holding the account's monitor, so it cannot interleave with
		// other code synchronized on the same account.
		synchronized (delegate) {
		    return new FileSystemView(delegate);
		}
	}
	
	public static ConnectionHandle openHttpConnection(String urlStr) throws IOException {
		// A malformed string throws MalformedURLException. A non-HTTP URL fails the
		// HttpURLConnection cast.
		URL url = new URL(urlStr);
	    // The connection is opened through FirebasePerfUrlConnection.instrument before it is used.
	    HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
		connection.setRequestMethod("GET");
		// Connecting here means the returned handle is already connected with method GET.
		connection.connect();
		return new ConnectionHandle(connection);
	}
}
