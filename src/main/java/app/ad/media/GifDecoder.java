/*
 * Decodes a whole GIF stream into full-canvas ARGB_4444 bitmaps, each stored with a delay.
 * read(InputStream) drives the work: reset, then readHeader for the signature, screen size and
 * global palette, then readContents, which walks the blocks until the trailer. Along the way
 * readGraphicControl sets disposal, transparency and delay for the next image, and readFrame
 * decodes that image through decodeLzw and decodeBitmap. All parsing state lives in unsynchronized
 * fields shared by these methods. Any failure sets status, which stops the loop; afterwards
 * getFrame and getDelay serve the stored frames.
 */
package app.ad.media;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.Vector;

public class GifDecoder {

	public boolean hasTransparency;
	public boolean hasLocalColorTable;
	public boolean hasGlobalColorTable;
	public boolean interlaced;

	/**
	 * Holds the current data sub-block; 256 bytes covers the largest length a one-byte count can
	 * give.
	 */
	public byte[] block = null;
	public Bitmap currentBitmap;
	/**
	 * lastBitmap and the other last* fields keep the previous frame's canvas, area and disposal
	 * for decodeBitmap.
	 */
	public Bitmap lastBitmap;
	public int blockSize = 0;
	public int backgroundColor;
	public int backgroundIndex;
	public int delay = 0;
	public int disposalMethod = 0;
	public int frameCount;
	public int frameHeight;
	public int frameWidth;
	public int frameX;
	public int frameY;
	public int globalColorTableSize;
	public int height;
	public int lastBackgroundColor;
	public int lastDisposalMethod = 0;
	public int lastHeight;
	public int lastWidth;
	public int lastX;
	public int lastY;
	public int[] globalColorTable;
	public int[] localColorTable;
	public int[] activeColorTable;
	/**
	 * A NETSCAPE2.0 extension replaces this value; it stays 100 when the stream has none.
	 */
	public int loopCount = 100;
	public int localColorTableSize;
	public int pixelAspect;
	/**
	 * Stays 0 while parsing succeeds; read and format failures set it to 1, a null stream sets it
	 * to 2, and read(InputStream) returns it.
	 */
	public int status;
	public int transIndex;
	public int width;

	public InputStream input;
	public Vector<Frame> frames;
	/**
	 * prefix, suffix and pixelStack are the LZW string tables; they are allocated once and reused
	 * for every frame.
	 */
	public short[] prefix;
	public byte[] suffix;
	public byte[] pixelStack;
	/**
	 * Colour-table indices of the current frame in stream row order, frameWidth bytes per row.
	 */
	public byte[] pixels;

	private static class Frame {
		public Bitmap bitmap;
		public int delay;

		public Frame(Bitmap bitmap, int delay) {
			this.bitmap = bitmap;
			this.delay = delay;
		}
	}

	public GifDecoder() {
		block = new byte[256];
		blockSize = 0;
		disposalMethod = 0;
		lastDisposalMethod = 0;
		hasTransparency = false;
		delay = 0;
	}

	/**
	 * Returns the stored delay of frame n in milliseconds, or -1 when n is outside the decoded
	 * frames; it also overwrites the delay field as a side effect.
	 */
	public int getDelay(int n) {
		delay = -1;
		if ((n >= 0) && (n < frames.size())) {
			delay = frames.elementAt(n).delay;
		}
		return delay;
	}

	public Bitmap getFrame(int n) {
		if (frameCount <= 0)
			return null;
		// Wraps the index, so with 3 frames n = 7 gives frame 1; with no frames decoded the result
		// is null.
		n = n % frameCount;
		if (n >= frames.size())
			return null;
		return frames.elementAt(n).bitmap;
	}

	public int getFrameCount() {
		return frameCount;
	}

	public void reset() {
		status = 0;
		frameCount = 0;
		// A fresh list means bitmaps from an earlier read are no longer held here.
		frames = new Vector<Frame>();
		globalColorTable = null;
		localColorTable = null;
	}

	/**
	 * Returns the next byte, or -1 at end of stream; an exception sets status 1 and yields 0.
	 */
	public int read() {
		int curByte = 0;
		try {
			curByte = input.read();
		} catch (Exception e) {
			status = 1;
		}
		return curByte;
	}

	public void readFrame() {
		frameX = readShort();
		frameY = readShort();
		frameWidth = readShort();
		frameHeight = readShort();
		// At end of stream read returns -1, so readShort gives -1 | (-1 << 8) = -1 and the frame
		// fails here; the product check keeps the pixel count inside an int.
		if ((frameX < 0) || (frameY < 0) || (frameWidth < 0) || (frameHeight < 0)
				|| ((long) frameWidth * frameHeight > Integer.MAX_VALUE)) {
			status = 1;
			return;
		}
		int packed = read();
		hasLocalColorTable = (packed & 0x80) != 0;
		// The low three bits n give 2^(n+1) entries, e.g. 3 gives 16.
		localColorTableSize = (int) Math.pow(2, (packed & 0x07) + 1);
		interlaced = (packed & 0x40) != 0;
		if (hasLocalColorTable) {
			localColorTable = readColorTable(localColorTableSize);
			activeColorTable = localColorTable;
		} else {
			activeColorTable = globalColorTable;
			// With no local table, a background index equal to the transparent index makes later
			// clearing to background write 0.
			if (backgroundIndex == transIndex) {
				backgroundColor = 0;
			}
		}
		if (activeColorTable == null) {
			status = 1;
		}
		if (hasError()) {
			return;
		}
		int save = 0;
		// The index check holds against tables from readColorTable, which are always 256 entries
		// long.
		boolean transparent = hasTransparency && (transIndex >= 0) && (transIndex < activeColorTable.length);
		if (transparent) {
			// Make the transparent colour fully transparent while decoding this frame
			save = activeColorTable[transIndex];
			// decodeBitmap skips colour 0, so pixels in the transparent colour keep the canvas
			// pixel beneath them.
			activeColorTable[transIndex] = 0;
		}
		decodeLzw();
		// Consumes any sub-blocks left after the LZW data, up to the zero-length terminator.
		skip();
		if (hasError()) {
			return;
		}
		// The count goes up before decodeBitmap runs, because decodeBitmap reads frameCount to
		// find an earlier frame for disposal 3.
		frameCount++;
		currentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		decodeBitmap();
		frames.addElement(new Frame(currentBitmap, delay));
		if (transparent) {
			// The entry is restored because the table may be the global palette that later frames
			// share.
			activeColorTable[transIndex] = save;
		}
		saveFrameState();
	}

	/**
	 * Reads one length-prefixed sub-block into block and returns the number of bytes read. A zero
	 * length (the terminator) or end of stream (length -1) returns 0; a short read sets status 1.
	 */
	public int readBlock() {
		blockSize = read();
		int n = 0;
		if (blockSize > 0) {
			try {
				int count = 0;
				while (n < blockSize) {
					// Loops because InputStream.read may return fewer bytes than requested.
					count = input.read(block, n, blockSize - n);
					if (count == -1) {
						break;
					}
					n += count;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (n < blockSize) {
				status = 1;
			}
		}
		return n;
	}

	public void readContents() {
		boolean done = false;
		while (!(done || hasError())) {
			int code = read();
			switch (code) {
				// Image descriptor introducer.
				case 0x2C:
					readFrame();
					break;
				// Extension introducer; the next byte selects the kind of extension.
				case 0x21:
					code = read();
					switch (code) {
						case 0xf9:
							readGraphicControl();
							break;
						case 0xff:
							readBlock();
							// The first sub-block of an application extension holds its 11-byte
							// identifier.
							String app = "";
							for (int i = 0; i < 11; i++) {
								app += (char) block[i];
							}
							if (app.equals("NETSCAPE2.0")) {
								readNetscapeExtension();
							} else {
								skip();
							}
							break;
						case 0xfe:
							skip();
							break;
						case 0x01:
							skip();
							break;
						default:
							skip();
					}
					break;
				// Trailer: the normal end of the stream.
				case 0x3b:
					done = true;
					break;
				default:
					// Any other introducer byte ends parsing with status 1.
					status = 1;
			}
		}
	}

	public void readGraphicControl() {
		// Skips the block-size byte.
		read();
		int packed = read();
		// Disposal sits in bits 2 to 4. A value of 0 becomes 1, which decodeBitmap handles by
		// keeping the previous canvas unchanged.
		disposalMethod = (packed & 0x1c) >> 2;
		if (disposalMethod == 0) {
			disposalMethod = 1;
		}
		hasTransparency = (packed & 1) != 0;
		// The stored value is in hundredths of a second, e.g. 5 becomes 50 ms.
		delay = readShort() * 10;
		transIndex = read();
		// Consumes the block terminator.
		read();
	}

	public void readHeader() {
		String id = "";
		for (int i = 0; i < 6; i++) {
			id += (char) read();
		}
		// Only the first three of the six signature bytes are checked.
		if (!id.startsWith("GIF")) {
			status = 1;
			return;
		}
		readLogicalScreen();
		// The canvas size must fit an int because decodeBitmap allocates one int per canvas pixel.
		if ((width <= 0) || (height <= 0) || ((long) width * height > Integer.MAX_VALUE)) {
			status = 1;
			return;
		}
		if (hasGlobalColorTable && !hasError()) {
			globalColorTable = readColorTable(globalColorTableSize);
			if ((globalColorTable != null) && (backgroundIndex >= 0) && (backgroundIndex < globalColorTable.length)) {
				backgroundColor = globalColorTable[backgroundIndex];
			}
		}
	}

	public void readLogicalScreen() {
		width = readShort();
		height = readShort();
		int packed = read();
		hasGlobalColorTable = (packed & 0x80) != 0;
		// 2 << n equals 2^(n+1), the same rule as the local table, e.g. n = 7 gives 256.
		globalColorTableSize = 2 << (packed & 7);
		backgroundIndex = read();
		pixelAspect = read();
	}

	public void readNetscapeExtension() {
		do {
			readBlock();
			// A sub-block starting with 1 carries the loop count little-endian, e.g. bytes 5 then
			// 0 give 5; the loop reads on to the terminator.
			if (block[0] == 1) {
				int b1 = ((int) block[1]) & 0xff;
				int b2 = ((int) block[2]) & 0xff;
				loopCount = (b2 << 8) | b1;
			}
		} while ((blockSize > 0) && !hasError());
	}

	/**
	 * For example, bytes 0x40 then 0x01 give 0x0140 = 320.
	 */
	public int readShort() {
		// Little-endian 16-bit value
		return read() | (read() << 8);
	}

	public void saveFrameState() {
		lastDisposalMethod = disposalMethod;
		lastX = frameX;
		lastY = frameY;
		lastWidth = frameWidth;
		lastHeight = frameHeight;
		lastBitmap = currentBitmap;
		lastBackgroundColor = backgroundColor;
		// Resets the per-frame control values, so an image without its own control extension
		// starts from the defaults.
		disposalMethod = 0;
		hasTransparency = false;
		delay = 0;
		localColorTable = null;
	}

	/**
	 * Builds the full canvas for the current frame: it starts from the previous canvas as that
	 * frame's disposal requires, then draws this frame's rows on top.
	 */
	public void decodeBitmap() {
		int[] dest = new int[width * height];

		// Apply the previous frame's disposal method before drawing this one
		if (lastDisposalMethod > 0) {
			if (lastDisposalMethod == 3) {
				// For example, frameCount 4 gives n = 2 and frame index 1, two frames before the
				// current one; frameCount 2 gives n = 0, so the canvas starts all 0.
				int n = frameCount - 2;
				if (n > 0) {
					lastBitmap = getFrame(n - 1);
				} else {
					lastBitmap = null;
				}
			}

			if (lastBitmap != null) {
				lastBitmap.getPixels(dest, 0, width, 0, 0, width, height);
				if (lastDisposalMethod == 2) {
					int c = 0;
					// If the current frame uses transparency, the cleared area becomes 0 instead
					// of the saved background colour.
					if (!hasTransparency) {
						c = lastBackgroundColor;
					}
					// The cleared rectangle is clamped to the canvas: rows stop at height and
					// columns stop at width.
					for (int i = 0; i < lastHeight; i++) {
						int line = lastY + i;
						if (line >= height) {
							break;
						}
						int n1 = line * width + Math.min(lastX, width);
						int n2 = line * width + Math.min(lastX + lastWidth, width);
						for (int k = n1; k < n2; k++) {
							dest[k] = c;
						}
					}
				}
			}
		}

		// Copy the decoded rows, honouring the four-pass interlaced order
		int pass = 1;
		int inc = 8;
		int iline = 0;
		// Interlaced order example with frameHeight 10: source rows land on canvas rows 0, 8, 4,
		// 2, 6, 1, 3, 5, 7, 9.
		for (int i = 0; i < frameHeight; i++) {
			int line = i;
			if (interlaced) {
				if (iline >= frameHeight) {
					pass++;
					switch (pass) {
						case 2:
							iline = 4;
							break;
						case 3:
							iline = 2;
							inc = 4;
							break;
						case 4:
							iline = 1;
							inc = 2;
							break;
					}
				}
				line = iline;
				iline += inc;
			}
			line += frameY;
			if (line < height) {
				int k = line * width;
				int dx = k + Math.min(frameX, width);
				int dlim = k + Math.min(frameX + frameWidth, width);
				if ((k + width) < dlim) {
					dlim = k + width;
				}
				// Source row i is read in stream order even when interlaced; only the destination
				// row is remapped.
				int sx = i * frameWidth;
				while (dx < dlim) {
					int index = ((int) pixels[sx++]) & 0xff;
					int c = activeColorTable[index];
					// 0 comes from the transparent entry or an unfilled table slot, so the canvas
					// pixel below stays.
					if (c != 0) {
						dest[dx] = c;
					}
					dx++;
				}
			}
		}
		currentBitmap = Bitmap.createBitmap(dest, width, height, Bitmap.Config.ARGB_4444);
	}

	public void skip() {
		do {
			readBlock();
		} while ((blockSize > 0) && !hasError());
	}

	/**
	 * Packs ncolors RGB triples into opaque ARGB ints, e.g. 255, 0, 0 gives 0xFFFF0000. The table
	 * is always 256 long, so any byte index is in range and unfilled entries are 0. A short read
	 * sets status 1 and returns null.
	 */
	public int[] readColorTable(int ncolors) {
		int nbytes = 3 * ncolors;
		int[] tab = null;
		byte[] c = new byte[nbytes];
		int n = 0;
		try {
			n = input.read(c);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (n < nbytes) {
			status = 1;
		} else {
			tab = new int[256];
			int i = 0;
			int j = 0;
			while (i < ncolors) {
				int r = ((int) c[j++]) & 0xff;
				int g = ((int) c[j++]) & 0xff;
				int b = ((int) c[j++]) & 0xff;
				tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
			}
		}
		return tab;
	}

	/**
	 * Main entry point: it decodes the whole stream, closes it even after an error, and returns
	 * status, which is 0 on success.
	 */
	public int read(InputStream is) {
		reset();
		if (is != null) {
			input = is;
			readHeader();
			if (!hasError()) {
				readContents();
				if (frameCount < 0) {
					status = 1;
				}
			}
		} else {
			status = 2;
		}
		if (is != null) {
			try {
				is.close();
			} catch (Exception ignored) {
			}
		}
		return status;
	}

	public boolean hasError() {
		return status != 0;
	}

	// LZW-decodes the current frame's image data into pixels
	public void decodeLzw() {
		// The buffers are reused across frames, and pixels only grows when a frame needs more
		// room.
		int npix = frameWidth * frameHeight;
		if ((pixels == null) || (pixels.length < npix)) {
			pixels = new byte[npix];
		}
		if (prefix == null) {
			prefix = new short[4096];
		}
		if (suffix == null) {
			suffix = new byte[4096];
		}
		if (pixelStack == null) {
			pixelStack = new byte[4097];
		}

		int data_size = read();
		// A minimum code size of 12 or more would start beyond the 4096-entry, 12-bit tables.
		if ((data_size < 0) || (data_size >= 12)) {
			status = 1;
			return;
		}
		// For example, data_size 2 gives clear 4, end 5, first free code 6, and 3-bit codes with
		// mask 7.
		int clear = 1 << data_size;
		int end_of_information = clear + 1;
		int available = clear + 2;
		int old_code = -1;
		int code_size = data_size + 1;
		int code_mask = (1 << code_size) - 1;
		for (int code = 0; code < clear; code++) {
			prefix[code] = 0;
			suffix[code] = (byte) code;
		}

		int datum = 0;
		int bits = 0;
		int count = 0;
		int first = 0;
		int top = 0;
		int pi = 0;
		int bi = 0;
		// Each pass emits one pixel from pixelStack; when the stack is empty, the next code is
		// decoded to refill it.
		for (int i = 0; i < npix; ) {
			if (top == 0) {
				// Bits accumulate least-significant first from sub-block bytes, with a new
				// sub-block read whenever count runs out.
				if (bits < code_size) {
					if (count == 0) {
						count = readBlock();
						if (count <= 0) {
							break;
						}
						bi = 0;
					}
					datum += (((int) block[bi]) & 0xff) << bits;
					bits += 8;
					bi++;
					count--;
					continue;
				}

				int code = datum & code_mask;
				datum >>= code_size;
				bits -= code_size;
				// A code above the next free slot, or the end code, stops decoding; the pixels not
				// yet filled are zeroed below.
				if ((code > available) || (code == end_of_information)) {
					break;
				}
				if (code == clear) {
					code_size = data_size + 1;
					code_mask = (1 << code_size) - 1;
					available = clear + 2;
					old_code = -1;
					continue;
				}
				// The first code after a clear is output directly and seeds old_code.
				if (old_code == -1) {
					pixelStack[top++] = suffix[code];
					old_code = code;
					first = code;
					continue;
				}
				int in_code = code;
				// A code equal to the next free slot is not in the table yet; its string is the
				// old code's string followed by that string's first byte.
				if (code == available) {
					pixelStack[top++] = (byte) first;
					code = old_code;
				}
				// Walks the prefix chain and pushes suffixes in reverse, so popping the stack
				// yields them in order.
				while (code > clear) {
					pixelStack[top++] = suffix[code];
					code = prefix[code];
				}
				first = ((int) suffix[code]) & 0xff;
				if (available >= 4096) {
					break;
				}
				pixelStack[top++] = (byte) first;
				prefix[available] = (short) old_code;
				suffix[available] = (byte) first;
				available++;
				// Code width grows when available reaches a power of two, e.g. available 8 with
				// mask 7 gives code_size 4 and mask 15.
				if (((available & code_mask) == 0) && (available < 4096)) {
					code_size++;
					code_mask += available;
				}
				old_code = in_code;
			}
			top--;
			pixels[pi++] = pixelStack[top];
			i++;
		}

		// Pixels the data never reached become index 0.
		for (int i = pi; i < npix; i++) {
			pixels[i] = 0;
		}
	}
}
