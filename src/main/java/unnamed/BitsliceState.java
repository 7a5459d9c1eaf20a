package unnamed;

import java.nio.ByteBuffer;
import java.nio.LongBuffer;

/**
 * The words of the bitsliced block cipher that the five transforms rewrite, and encrypt, which runs
 * them over a 256-byte packet. The packet is read as 32 words, a left and a right half of 16, and
 * each transform makes one Feistel round: the right half goes into 16 of the words it reads, it
 * runs, and 16 words it wrote are XORed into the left half before the halves swap. A Feistel round
 * is a permutation whatever its transform computes, so encrypt is one too: it is keyless and
 * deterministic for a new state, and no two packets give the same output.
 */
final class BitsliceState {
	// the words of RoundTransform
	long r0, r1, r2, r3, r4, r5, r6, r7, r8, r9, r10, r11, r12, r13, r14, r15, r16, r17, r18, r19, r20,
			r21, r22, r23, r24, r25, r26, r27, r28, r29, r30, r31, r32, r33, r34, r35, r36, r37, r38, r39,
			r40, r41, r42, r43, r44, r45, r46, r47, r48, r49, r50, r51, r52, r53, r54, r55, r56, r57, r58,
			r59, r60, r61, r62, r63, r64, r65, r66, r67, r68, r69, r70, r71, r72, r73, r74, r75, r76, r77,
			r78, r79, r80, r81, r82, r83, r84, r85, r86, r87, r88, r89, r90, r91, r92, r93, r94, r95, r96,
			r97, r98, r99, r100, r101, r102, r103, r104, r105, r106, r107, r108, r109, r110, r111, r112,
			r113, r114, r115, r116, r117, r118, r119, r120, r121, r122, r123, r124, r125, r126, r127,
			r128, r129, r130, r131, r132, r133, r134, r135, r136, r137, r138, r139, r140, r141, r142,
			r143, r144, r145, r146, r147, r148, r149, r150, r151, r152, r153, r154, r155, r156, r157,
			r158, r159, r160, r161, r162;

	// the words of BitsliceTransform
	long slice0, slice1, slice2, slice3, slice4, slice5, slice6, slice8, slice9, slice10, slice11,
			slice12, slice13, slice14, slice16, slice17, slice18, slice20, slice21, slice22, slice23,
			slice24, slice25, slice26, slice27, slice28, slice29, slice30, slice31, slice32, slice33,
			slice34, slice35, slice36, slice37, slice38, slice39, slice40, slice41, slice42, slice43,
			slice44, slice45, slice46, slice47, slice49, slice50, slice51, slice52, slice53, slice54,
			slice55, slice56, slice58, slice59, slice60, slice61, slice62, slice63, slice64, slice65,
			slice66, slice67, slice68, slice69, slice70, slice71, slice72, slice73, slice74, slice75,
			slice76, slice77, slice78, slice79, slice80, slice81, slice82, slice83, slice84, slice85,
			slice86, slice87, slice88, slice89, slice90, slice91, slice92, slice93, slice94, slice95,
			slice96, slice97, slice98, slice99, slice100, slice101, slice102, slice103, slice104,
			slice105, slice106, slice107, slice108, slice109, slice110, slice111, slice112, slice113,
			slice114, slice115, slice116, slice117, slice118, slice119, slice120, slice121, slice122,
			slice123, slice124, slice125, slice126, slice127, slice128, slice129, slice130, slice131,
			slice132, slice133, slice134, slice135, slice136, slice137, slice138, slice139, slice140,
			slice141, slice142, slice143, slice144, slice145, slice146, slice147, slice148, slice149,
			slice150, slice151, slice152, slice153, slice154, slice155, slice156, slice157, slice158,
			slice159, slice160, slice161, slice162, slice163, slice164;

	// the words of SliceTransform
	long w0, w1, w2, w3, w4, w5, w6, w7, w8, w9, w10, w11, w12, w13, w14, w15, w16, w17, w18, w19, w20,
			w22, w23, w25, w26, w27, w28, w29, w30, w31, w32, w33, w34, w35, w36, w37, w38, w39, w40, w41,
			w43, w45, w46, w47, w48, w49, w50, w51, w52, w53, w54, w55, w56, w57, w58, w59, w60, w61, w62,
			w63, w64, w65, w66, w67, w68, w69, w70, w71, w72, w73, w74, w75, w76, w77, w78, w79, w80, w81,
			w82, w85, w86, w87, w88, w89, w91, w92, w93, w94, w95, w96, w97, w98, w99, w100, w101, w102,
			w103, w104, w105, w106, w107, w108, w110, w111, w112, w113, w114, w115, w116, w118, w119,
			w120, w121, w122, w123, w124, w125, w126, w127, w128, w129, w130, w131, w132, w133, w134,
			w135, w136, w137, w138, w139, w140, w141, w142, w143, w144, w145, w146, w147, w149, w150,
			w151, w152, w153, w154, w155, w157, w158, w159, w160, w161, w162, w163, w164;

	// the words of BitsliceTransform2 and BitslicePermutation, which share names
	long A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z, a, aA, aB, aC,
			aD, aE, aF, aG, aH, aI, aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU, aV, aW, aX, aY, aZ,
			aa, ab, ac, ad, ae, af, ag, ah, ai, aj, ak, al, am, an, ao, ap, aq, ar, as, at, au, av, aw,
			ax, ay, az, b, bA, bB, bC, bD, bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP, bQ, bR, bS, bT,
			bU, bV, bW, bX, bY, bZ, ba, bb, bc, bd, be, bf, bg, bh, bi, bj, bk, bl, bm, bn, bo, bp, bq,
			br, bs, bt, bu, bv, bw, bx, by, bz, c, cA, cB, cC, cD, cE, cF, cG, cH, cI, cJ, cK, cL, cM, ca,
			cb, cc, cd, ce, cf, cg, ch, ci, cj, ck, cm, cn, co, cp, cq, cr, ct, cu, cv, cx, cy, cz, d, e,
			f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z;

	void encrypt(byte[] input, byte[] output) {
		LongBuffer packet = ByteBuffer.wrap(input).asLongBuffer();
		long[] left = new long[16];
		long[] right = new long[16];
		packet.get(left).get(right);
		BlockTransform[] rounds = {new RoundTransform(this), new BitsliceTransform(this),
				new BitsliceTransform2(this), new SliceTransform(this), new BitslicePermutation(this)};
		for (int round = 0; round < rounds.length; round++) {
			load(round, right);
			rounds[round].transform(input, output);
			long[] mixed = gather(round);
			for (int k = 0; k < 16; k++) {
				left[k] ^= mixed[k];
			}
			long[] swap = left;
			left = right;
			right = swap;
		}
		ByteBuffer.wrap(output).asLongBuffer().put(left).put(right);
	}

	/** Puts the half into 16 words that the round's transform reads before it writes them. */
	private void load(int round, long[] half) {
		switch (round) {
		case 0:
			r28 = half[0];
			r22 = half[1];
			r23 = half[2];
			r24 = half[3];
			r25 = half[4];
			r26 = half[5];
			r27 = half[6];
			r31 = half[7];
			r32 = half[8];
			r33 = half[9];
			r34 = half[10];
			r35 = half[11];
			r40 = half[12];
			r39 = half[13];
			r83 = half[14];
			r108 = half[15];
			break;
		case 1:
			slice25 = half[0];
			slice1 = half[1];
			slice55 = half[2];
			slice39 = half[3];
			slice63 = half[4];
			slice47 = half[5];
			slice31 = half[6];
			slice2 = half[7];
			slice104 = half[8];
			slice139 = half[9];
			slice80 = half[10];
			slice56 = half[11];
			slice124 = half[12];
			slice37 = half[13];
			slice61 = half[14];
			slice130 = half[15];
			break;
		case 2:
			D = half[0];
			aE = half[1];
			I = half[2];
			aV = half[3];
			au = half[4];
			aW = half[5];
			H = half[6];
			bn = half[7];
			bZ = half[8];
			bC = half[9];
			af = half[10];
			bA = half[11];
			ah = half[12];
			s = half[13];
			W = half[14];
			aI = half[15];
			break;
		case 3:
			w116 = half[0];
			w78 = half[1];
			w30 = half[2];
			w38 = half[3];
			w33 = half[4];
			w28 = half[5];
			w17 = half[6];
			w1 = half[7];
			w25 = half[8];
			w80 = half[9];
			w63 = half[10];
			w103 = half[11];
			w12 = half[12];
			w36 = half[13];
			w112 = half[14];
			w146 = half[15];
			break;
		case 4:
			aR = half[0];
			aN = half[1];
			br = half[2];
			C = half[3];
			ao = half[4];
			bt = half[5];
			cv = half[6];
			U = half[7];
			ci = half[8];
			M = half[9];
			bB = half[10];
			ay = half[11];
			cr = half[12];
			E = half[13];
			g = half[14];
			ac = half[15];
			break;
		}
	}

	/** The 16 words that the round's transform wrote, each built from all 16 words load put in. */
	private long[] gather(int round) {
		switch (round) {
		case 0:
			return new long[] {r73, r143, r149, r139, r11, r93, r114, r142, r67, r140, r158, r54,
					r70, r58, r81, r161};
		case 1:
			return new long[] {slice74, slice86, slice164, slice104, slice46, slice159, slice6,
					slice77, slice141, slice118, slice20, slice45, slice103, slice113, slice89, slice157};
		case 2:
			return new long[] {n, bx, by, V, bE, bH, aI, ci, bV, bL, N, bt, aN, bv, bo, W};
		case 3:
			return new long[] {w75, w6, w157, w161, w152, w153, w88, w160, w135, w39, w45, w101,
					w134, w33, w125, w76};
		default:
			return new long[] {F, cp, p, aj, aN, at, cC, aR, cE, aC, K, bV, ci, l, aT, bG};
		}
	}
}
