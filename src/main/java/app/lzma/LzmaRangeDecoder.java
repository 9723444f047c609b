/*
 * Range decoder for LZMA streams. The constructor loads the first five bytes into code. Each
 * decode call then narrows range, adapts the 11-bit probabilities in the caller's array, and
 * refills from a 16 KiB buffer whenever the top byte of range becomes zero. decodeBit is the core
 * step; the tree, length, literal and matched-literal methods build on it over probability slots
 * at given offsets, while decodeDirectBits uses a fixed one-half probability.
 */
package app.lzma;

import com.alterel.keniu.security.update.lzma.LzmaException;

import java.io.IOException;
import java.io.InputStream;

/**
 * LZMA 的区间解码器，输入数据不足时抛出 LzmaException("LZMA : Data Error")
 */
public class LzmaRangeDecoder {

    /**
     * Width of the current interval, treated as unsigned and kept with a nonzero top byte between
     * steps.
     */
    public int range;
    public int code;
    public InputStream input;     // stream
    public byte[] buffer;
    public int bufferLength; // 0
    public int bufferPos;    // 0

    public LzmaRangeDecoder(InputStream inputStream) throws IOException {
        this.buffer = new byte[0x4000]; // 1024*16
        this.input = inputStream;
        this.code = 0;
        this.range = -1; // 0xFFFFFFFF

        // Five 8-bit shifts into a 32-bit int push the first byte out of code.
        for (int i = 0; i < 5; i++) {
            this.code = this.code << 0x8 | this.readByte();
        }
    }

    public int readByte() throws IOException {
        if (this.bufferLength == this.bufferPos) {
            this.bufferLength = this.input.read(this.buffer);
            this.bufferPos = 0;
            // read returns -1 at end of stream, so running out of input mid-decode throws
            // LzmaException.
            if (this.bufferLength < 1) {
                throw new LzmaException("LZMA : Data Error");
            }
        }
        return this.buffer[this.bufferPos++] & 0xff;
    }

    /**
     * Reads 8 bits into a bit tree that starts at 1 and stops once the value reaches 256; the cast
     * keeps the low 8 bits.
     */
    public byte decodeByte(int[] probs, int index) throws IOException {
        int val = 1;
        do {
            val = val + val | this.decodeBit(probs, index + val);
        } while (val < 0x100);

        return (byte) val;
    }

    /**
     * Bits come out least significant first, so bits 1,0,1,1 give 1+4+8 = 13.
     */
    public int decodeReverseBitTree(int[] probs, int index, int numBits) throws IOException {
        int result = 0;
        int m = 1;
        for (int i = 0; i < numBits; ++i) {
            int bit = this.decodeBit(probs, index + m);
            m = m + m + bit; // 左移1位，最低位为解出的位
            result |= bit << i;
        }
        return result;
    }

    /**
     * Choice bits at index and index+1 pick the range 0–7, 8–15 or 16–271; for example, choice 1
     * then 0 with a tree value of 5 returns 13.
     */
    public int decodeLength(int[] probs, int index, int posState) throws IOException {
        if (this.decodeBit(probs, index + 0) == 0) {
            return this.decodeBitTree(probs, index + 2 + (posState << 3), 3);
        }
        if (this.decodeBit(probs, index + 1) == 0) {
            return this.decodeBitTree(probs, index + 130 + (posState << 3), 3) + 8;
        }
        return this.decodeBitTree(probs, index + 258, 8) + 16;
    }

    public int decodeDirectBits(int numTotalBits) throws IOException {
        int result = 0;
        int i = numTotalBits;
        while (i > 0) {
            this.range >>>= 1;
            int delta = this.code - this.range >>> 31; // 减法结果可能取负，右移31位，得到1或0
            this.code -= this.range & (delta - 1); // 若delta-1=0，不进行上面的运算
            result = result << 1 | 1 - delta;   // 左移1位，最低位取delta的反
            if ((this.range & 0xff000000) == 0x00000000) {
                this.code = this.code << 8 | this.readByte(); // 左移8位，最低8位填入读取byte
                this.range <<= 8;
            }
            --i;
        }
        return result;
    }

    public int decodeBit(int[] probs, int index) throws IOException {
        // 11为percent bit model的默认值，本函数邻近将范围分为两部分 Cm & (1-Cm)，即百分比求范围
        int bound = (this.range >>> 11) * probs[index];
        int bit;
        // Masking to long compares code and bound as unsigned values.
        if ((this.code & 0xffffffffL) < (bound & 0xffffffffL)) {
            // Example: with a prob of 1024, decoding 0 raises it to 1056 and decoding 1 lowers it
            // to 992.
            bit = 0;
            this.range = bound;
            // 5为adapting speed of coders [2, 2048]，
            // adapt(estimates) and then normalize(total) rc_freq prob of symbol 0, after bit0 is decoded
            probs[index] += 0x800 - probs[index] >>> 5;
          // [0,MAX]<<11(二进制位数), 若最高位值为0x00次，进行normalization and input
            if ((this.range & 0xff000000) == 0x00000000) {
                this.code = this.code << 8 | this.readByte();
                this.range <<= 8;
            }
        }
        else {
            bit = 1;
            this.range -= bound;
            this.code -= bound;
            // adapt(estimates) and then normalize(total) rc_freq prob of symbol 0, after bit1 is decoded
            probs[index] -= probs[index] >>> 5;
            if ((this.range & 0xff000000) == 0x00000000) {
                this.code = this.code << 8 | this.readByte();
                this.range <<= 8;
            }
        }
        return bit;
    }

    public int decodeBitTree(int[] probs, int index, int numBits) throws IOException {
        int val = 1;
        int bit;
        for (int i = numBits; i > 0; val = bit + val + val, --i) {
            bit = this.decodeBit(probs, index + val);
        }
        // Example: numBits 3 with bits 1,0,1 ends with val 0b1101 = 13 and returns 5.
        return val - (1 << numBits); // surpass head-bit
    }

    public byte decodeMatchedLiteral(int[] probs, int index, byte matchValue) throws IOException {
        int val = 1;
        do {
            // Each match-byte bit, high bit first, selects slots at offset 0x100 or 0x200; after
            // the first mismatch, the rest is decoded as a plain literal tree.
            int matchBit = matchValue >> 7 & 1;
            matchValue <<= 1;
            // matchBit 决定使用哪一组 0x100 个概率
            int bit = this.decodeBit(probs, index + val + ((1 + matchBit) << 8));
            val = val << 1 | bit;
            if (matchBit != bit) {
                while (val < 0x100) {
                    val = val + val | this.decodeBit(probs, index + val);
                }
                break;
            }
        } while (val < 0x100);

        return (byte) val;
    }
}
