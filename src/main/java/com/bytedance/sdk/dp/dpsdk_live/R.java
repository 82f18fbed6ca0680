package com.bytedance.sdk.dp.dpsdk_live;

/**
 * R of the DP live plugin, written by hand. Its ids keep the plugin's values (the ones the comment
 * page looks up are fixed in res/values/public.xml); the other types point at the app's resources.
 */
public final class R {
public static final class anim {
    public static final int a = com.jallenia.clear.R.anim.dpsdk_comment_enter;
    public static final int b = com.jallenia.clear.R.anim.dpsdk_comment_exit;
}
public static final class color {
    public static final int c = com.jallenia.clear.R.color.dpsdk_retry_text;
    public static final int p = com.jallenia.clear.R.color.dpsdk_error_tip;
    public static final int r = com.jallenia.clear.R.color.dpsdk_error_bg;
}
public static final class drawable {
    public static final int V = com.jallenia.clear.R.drawable.dpsdk_retry_bg;
}
public static final class layout {
    public static final int K = com.jallenia.clear.R.layout.dpsdk_draw_comment;
}
public static final class string {
    public static final int g0 = com.jallenia.clear.R.string.dpsdk_no_network;
    public static final int n0 = com.jallenia.clear.R.string.dpsdk_comment_title;
    public static final int r0 = com.jallenia.clear.R.string.dpsdk_load_error;
}
/**
 * Holds the int view ids for this package's resources. Views are looked up by these exact numbers
 * at runtime, so each value must equal the one in the packaged resource table. A hand-edited value
 * makes a lookup miss, or return a different view.
 */
public static final class id {
    /**
     * Each field is a static final int with a constant initializer, so the Java compiler copies
     * the number into every class that reads it. Code compiled against an earlier value keeps
     * using that earlier value until it is recompiled as well.
     */
    public static final int A = 2131232881;
    public static final int A0 = 2131232938;
    public static final int A1 = 2131232991;
    public static final int A2 = 2131233046;
    public static final int A3 = 2131233101;
    public static final int A4 = 2131233159;
    public static final int A5 = 2131233215;
    public static final int A6 = 2131233276;
    public static final int B = 2131232882;
    public static final int B0 = 2131232939;
    public static final int B1 = 2131232992;
    public static final int B2 = 2131233047;
    public static final int B3 = 2131233102;
    public static final int B4 = 2131233160;
    public static final int B5 = 2131233216;
    public static final int B6 = 2131233277;
    public static final int C = 2131232883;
    public static final int C0 = 2131232940;
    public static final int C1 = 2131232993;
    public static final int C2 = 2131233049;
    public static final int C3 = 2131233104;
    public static final int C4 = 2131233161;
    public static final int C5 = 2131233218;
    public static final int C6 = 2131233278;
    public static final int D = 2131232884;
    public static final int D0 = 2131232941;
    public static final int D1 = 2131232994;
    public static final int D2 = 2131233050;
    public static final int D3 = 2131233105;
    public static final int D4 = 2131233162;
    public static final int D5 = 2131233219;
    public static final int D6 = 2131233279;
    public static final int E = 2131232885;
    public static final int E0 = 2131232942;
    public static final int E1 = 2131232995;
    public static final int E2 = 2131233051;
    public static final int E3 = 2131233106;
    public static final int E4 = 2131233163;
    public static final int E5 = 2131233220;
    public static final int E6 = 2131233280;
    public static final int F = 2131232886;
    public static final int F0 = 2131232943;
    public static final int F1 = 2131232996;
    public static final int F2 = 2131233052;
    public static final int F3 = 2131233107;
    public static final int F4 = 2131233164;
    public static final int F5 = 2131233221;
    public static final int F6 = 2131233282;
    public static final int G = 2131232887;
    public static final int G0 = 2131232944;
    public static final int G1 = 2131232997;
    public static final int G2 = 2131233053;
    public static final int G3 = 2131233108;
    public static final int G4 = 2131233165;
    /**
     * Ids are not consecutive from one name to the next. F5 is 2131233221 and G5 is 2131233223, so
     * 2131233222 is not used by any field here. Never derive one id from another by adding an
     * offset.
     */
    public static final int G5 = 2131233223;
    public static final int G6 = 2131233283;
    public static final int H = 2131232888;
    public static final int H0 = 2131232945;
    public static final int H1 = 2131232998;
    public static final int H2 = 2131233054;
    public static final int H3 = 2131233109;
    public static final int H4 = 2131233167;
    public static final int H5 = 2131233224;
    public static final int H6 = 2131233284;
    public static final int I = 2131232892;
    public static final int I0 = 2131232946;
    public static final int I1 = 2131232999;
    public static final int I2 = 2131233055;
    public static final int I3 = 2131233110;
    public static final int I4 = 2131233168;
    public static final int I5 = 2131233225;
    public static final int I6 = 2131233285;
    public static final int J = 2131232893;
    public static final int J0 = 2131232947;
    public static final int J1 = 2131233000;
    public static final int J2 = 2131233056;
    public static final int J3 = 2131233111;
    public static final int J4 = 2131233169;
    public static final int J5 = 2131233226;
    public static final int J6 = 2131233286;
    public static final int K = 2131232894;
    public static final int K0 = 2131232948;
    public static final int K1 = 2131233002;
    public static final int K2 = 2131233058;
    public static final int K3 = 2131233113;
    public static final int K4 = 2131233171;
    public static final int K5 = 2131233227;
    public static final int K6 = 2131233287;
    public static final int L = 2131232895;
    public static final int L0 = 2131232949;
    public static final int L1 = 2131233003;
    public static final int L2 = 2131233059;
    public static final int L3 = 2131233114;
    public static final int L4 = 2131233172;
    public static final int L5 = 2131233228;
    public static final int L6 = 2131233289;
    public static final int M = 2131232896;
    public static final int M0 = 2131232950;
    public static final int M1 = 2131233004;
    public static final int M2 = 2131233060;
    public static final int M3 = 2131233115;
    public static final int M4 = 2131233173;
    public static final int M5 = 2131233231;
    public static final int M6 = 2131233290;
    public static final int N = 2131232897;
    public static final int N0 = 2131232951;
    public static final int N1 = 2131233005;
    public static final int N2 = 2131233061;
    public static final int N3 = 2131233116;
    public static final int N4 = 2131233174;
    public static final int N5 = 2131233232;
    public static final int N6 = 2131233291;
    public static final int O = 2131232898;
    public static final int O0 = 2131232952;
    public static final int O1 = 2131233006;
    public static final int O2 = 2131233062;
    public static final int O3 = 2131233117;
    public static final int O4 = 2131233175;
    public static final int O5 = 2131233233;
    public static final int O6 = 2131233292;
    public static final int P = 2131232899;
    public static final int P0 = 2131232953;
    public static final int P1 = 2131233007;
    public static final int P2 = 2131233063;
    public static final int P3 = 2131233118;
    public static final int P4 = 2131233176;
    public static final int P5 = 2131233234;
    public static final int P6 = 2131233293;
    public static final int Q = 2131232900;
    public static final int Q0 = 2131232954;
    public static final int Q1 = 2131233008;
    public static final int Q2 = 2131233064;
    public static final int Q3 = 2131233121;
    public static final int Q4 = 2131233177;
    public static final int Q5 = 2131233235;
    public static final int Q6 = 2131233294;
    public static final int R = 2131232901;
    public static final int R0 = 2131232955;
    public static final int R1 = 2131233009;
    public static final int R2 = 2131233065;
    public static final int R3 = 2131233122;
    public static final int R4 = 2131233178;
    public static final int R5 = 2131233236;
    public static final int R6 = 2131233295;
    public static final int S = 2131232902;
    public static final int S0 = 2131232956;
    public static final int S1 = 2131233010;
    public static final int S2 = 2131233066;
    public static final int S3 = 2131233123;
    public static final int S4 = 2131233179;
    public static final int S5 = 2131233237;
    public static final int S6 = 2131233296;
    public static final int T = 2131232903;
    public static final int T0 = 2131232957;
    public static final int T1 = 2131233011;
    public static final int T2 = 2131233067;
    public static final int T3 = 2131233124;
    public static final int T4 = 2131233180;
    public static final int T5 = 2131233238;
    public static final int T6 = 2131233297;
    public static final int U = 2131232904;
    public static final int U0 = 2131232958;
    public static final int U1 = 2131233012;
    public static final int U2 = 2131233068;
    public static final int U3 = 2131233126;
    public static final int U4 = 2131233181;
    public static final int U5 = 2131233239;
    public static final int U6 = 2131233298;
    public static final int V = 2131232905;
    public static final int V0 = 2131232959;
    public static final int V1 = 2131233013;
    public static final int V2 = 2131233069;
    public static final int V3 = 2131233127;
    public static final int V4 = 2131233182;
    public static final int V5 = 2131233240;
    public static final int V6 = 2131233299;
    public static final int W = 2131232906;
    public static final int W0 = 2131232961;
    public static final int W1 = 2131233014;
    public static final int W2 = 2131233070;
    public static final int W3 = 2131233128;
    public static final int W4 = 2131233183;
    public static final int W5 = 2131233241;
    public static final int W6 = 2131233300;
    public static final int X = 2131232908;
    public static final int X0 = 2131232962;
    public static final int X1 = 2131233015;
    public static final int X2 = 2131233071;
    public static final int X3 = 2131233129;
    public static final int X4 = 2131233184;
    public static final int X5 = 2131233242;
    public static final int X6 = 2131233301;
    public static final int Y = 2131232909;
    public static final int Y0 = 2131232963;
    public static final int Y1 = 2131233016;
    public static final int Y2 = 2131233072;
    public static final int Y3 = 2131233130;
    public static final int Y4 = 2131233185;
    public static final int Y5 = 2131233243;
    public static final int Y6 = 2131233302;
    public static final int Z = 2131232910;
    public static final int Z0 = 2131232964;
    public static final int Z1 = 2131233017;
    public static final int Z2 = 2131233073;
    public static final int Z3 = 2131233131;
    public static final int Z4 = 2131233186;
    public static final int Z5 = 2131233244;
    public static final int Z6 = 2131233303;
    /**
     * Field names say nothing about numeric order. a is 2131231400, well below A at 2131232881,
     * while a7 is 2131233304. Sorting or range checks by name do not match sorting by value.
     */
    public static final int a = 2131231400;
    public static final int a0 = 2131232911;
    public static final int a1 = 2131232965;
    public static final int a2 = 2131233018;
    public static final int a3 = 2131233074;
    public static final int a4 = 2131233132;
    public static final int a5 = 2131233187;
    public static final int a6 = 2131233245;
    public static final int a7 = 2131233304;
    public static final int b = 2131231441;
    public static final int b0 = 2131232912;
    public static final int b1 = 2131232966;
    public static final int b2 = 2131233019;
    public static final int b3 = 2131233076;
    public static final int b4 = 2131233133;
    public static final int b5 = 2131233188;
    public static final int b6 = 2131233247;
    public static final int b7 = 2131233305;
    public static final int c = 2131231444;
    public static final int c0 = 2131232913;
    public static final int c1 = 2131232967;
    public static final int c2 = 2131233020;
    public static final int c3 = 2131233077;
    public static final int c4 = 2131233134;
    public static final int c5 = 2131233189;
    public static final int c6 = 2131233248;
    public static final int c7 = 2131233306;
    public static final int d = 2131231570;
    public static final int d0 = 2131232914;
    public static final int d1 = 2131232968;
    public static final int d2 = 2131233021;
    public static final int d3 = 2131233078;
    public static final int d4 = 2131233135;
    public static final int d5 = 2131233190;
    public static final int d6 = 2131233249;
    public static final int d7 = 2131233307;
    public static final int e = 2131232241;
    public static final int e0 = 2131232915;
    public static final int e1 = 2131232969;
    public static final int e2 = 2131233022;
    public static final int e3 = 2131233079;
    public static final int e4 = 2131233136;
    public static final int e5 = 2131233191;
    public static final int e6 = 2131233250;
    public static final int e7 = 2131233308;
    public static final int f = 2131232860;
    public static final int f0 = 2131232916;
    public static final int f1 = 2131232970;
    public static final int f2 = 2131233025;
    public static final int f3 = 2131233080;
    public static final int f4 = 2131233137;
    public static final int f5 = 2131233192;
    public static final int f6 = 2131233251;
    public static final int f7 = 2131233309;
    public static final int g = 2131232861;
    public static final int g0 = 2131232917;
    public static final int g1 = 2131232971;
    public static final int g2 = 2131233026;
    public static final int g3 = 2131233081;
    public static final int g4 = 2131233138;
    public static final int g5 = 2131233193;
    public static final int g6 = 2131233252;
    public static final int g7 = 2131233310;
    public static final int h = 2131232862;
    public static final int h0 = 2131232919;
    public static final int h1 = 2131232972;
    public static final int h2 = 2131233027;
    public static final int h3 = 2131233082;
    public static final int h4 = 2131233139;
    public static final int h5 = 2131233194;
    public static final int h6 = 2131233253;
    public static final int h7 = 2131233311;
    public static final int i = 2131232863;
    public static final int i0 = 2131232920;
    public static final int i1 = 2131232973;
    public static final int i2 = 2131233028;
    public static final int i3 = 2131233083;
    public static final int i4 = 2131233140;
    public static final int i5 = 2131233195;
    public static final int i6 = 2131233254;
    public static final int i7 = 2131233312;
    public static final int j = 2131232864;
    public static final int j0 = 2131232921;
    public static final int j1 = 2131232974;
    public static final int j2 = 2131233029;
    public static final int j3 = 2131233084;
    public static final int j4 = 2131233141;
    public static final int j5 = 2131233196;
    public static final int j6 = 2131233255;
    public static final int j7 = 2131233313;
    public static final int k = 2131232865;
    public static final int k0 = 2131232922;
    public static final int k1 = 2131232975;
    public static final int k2 = 2131233030;
    public static final int k3 = 2131233085;
    public static final int k4 = 2131233142;
    public static final int k5 = 2131233197;
    public static final int k6 = 2131233256;
    public static final int k7 = 2131233314;
    public static final int l = 2131232866;
    public static final int l0 = 2131232923;
    public static final int l1 = 2131232976;
    public static final int l2 = 2131233031;
    public static final int l3 = 2131233086;
    public static final int l4 = 2131233143;
    public static final int l5 = 2131233198;
    public static final int l6 = 2131233257;
    public static final int l7 = 2131233315;
    public static final int m = 2131232867;
    public static final int m0 = 2131232924;
    public static final int m1 = 2131232977;
    public static final int m2 = 2131233032;
    public static final int m3 = 2131233087;
    public static final int m4 = 2131233144;
    public static final int m5 = 2131233201;
    public static final int m6 = 2131233258;
    public static final int m7 = 2131233316;
    public static final int n = 2131232868;
    public static final int n0 = 2131232925;
    public static final int n1 = 2131232978;
    public static final int n2 = 2131233033;
    public static final int n3 = 2131233088;
    public static final int n4 = 2131233145;
    public static final int n5 = 2131233202;
    public static final int n6 = 2131233259;
    public static final int n7 = 2131233318;
    public static final int o = 2131232869;
    public static final int o0 = 2131232926;
    public static final int o1 = 2131232979;
    public static final int o2 = 2131233034;
    public static final int o3 = 2131233089;
    public static final int o4 = 2131233146;
    public static final int o5 = 2131233203;
    public static final int o6 = 2131233260;
    public static final int o7 = 2131233340;
    public static final int p = 2131232870;
    public static final int p0 = 2131232927;
    public static final int p1 = 2131232980;
    public static final int p2 = 2131233035;
    public static final int p3 = 2131233090;
    public static final int p4 = 2131233147;
    public static final int p5 = 2131233204;
    public static final int p6 = 2131233261;
    public static final int p7 = 2131233356;
    public static final int q = 2131232871;
    public static final int q0 = 2131232928;
    public static final int q1 = 2131232981;
    public static final int q2 = 2131233036;
    public static final int q3 = 2131233091;
    public static final int q4 = 2131233148;
    public static final int q5 = 2131233205;
    public static final int q6 = 2131233262;
    /**
     * q7 is 2131233659, which is 303 above p7 at 2131233356. A check such as "id between the
     * lowest and highest field" therefore also admits many numbers that no field here holds.
     */
    public static final int q7 = 2131233659;
    public static final int r = 2131232872;
    public static final int r0 = 2131232929;
    public static final int r1 = 2131232982;
    public static final int r2 = 2131233037;
    public static final int r3 = 2131233092;
    public static final int r4 = 2131233149;
    public static final int r5 = 2131233206;
    public static final int r6 = 2131233263;
    public static final int s = 2131232873;
    public static final int s0 = 2131232930;
    public static final int s1 = 2131232983;
    public static final int s2 = 2131233038;
    public static final int s3 = 2131233093;
    public static final int s4 = 2131233150;
    public static final int s5 = 2131233207;
    public static final int s6 = 2131233264;
    public static final int t = 2131232874;
    public static final int t0 = 2131232931;
    public static final int t1 = 2131232984;
    public static final int t2 = 2131233039;
    public static final int t3 = 2131233094;
    public static final int t4 = 2131233151;
    public static final int t5 = 2131233208;
    public static final int t6 = 2131233265;
    public static final int u = 2131232875;
    public static final int u0 = 2131232932;
    public static final int u1 = 2131232985;
    public static final int u2 = 2131233040;
    public static final int u3 = 2131233095;
    public static final int u4 = 2131233152;
    public static final int u5 = 2131233209;
    public static final int u6 = 2131233266;
    public static final int v = 2131232876;
    public static final int v0 = 2131232933;
    public static final int v1 = 2131232986;
    public static final int v2 = 2131233041;
    public static final int v3 = 2131233096;
    public static final int v4 = 2131233153;
    public static final int v5 = 2131233210;
    public static final int v6 = 2131233267;
    public static final int w = 2131232877;
    public static final int w0 = 2131232934;
    public static final int w1 = 2131232987;
    public static final int w2 = 2131233042;
    public static final int w3 = 2131233097;
    public static final int w4 = 2131233155;
    public static final int w5 = 2131233211;
    public static final int w6 = 2131233268;
    public static final int x = 2131232878;
    public static final int x0 = 2131232935;
    public static final int x1 = 2131232988;
    public static final int x2 = 2131233043;
    public static final int x3 = 2131233098;
    public static final int x4 = 2131233156;
    public static final int x5 = 2131233212;
    public static final int x6 = 2131233272;
    public static final int y = 2131232879;
    public static final int y0 = 2131232936;
    public static final int y1 = 2131232989;
    public static final int y2 = 2131233044;
    public static final int y3 = 2131233099;
    public static final int y4 = 2131233157;
    public static final int y5 = 2131233213;
    public static final int y6 = 2131233273;
    public static final int z = 2131232880;
    public static final int z0 = 2131232937;
    public static final int z1 = 2131232990;
    public static final int z2 = 2131233045;
    public static final int z3 = 2131233100;
    public static final int z4 = 2131233158;
    public static final int z5 = 2131233214;
    public static final int z6 = 2131233274;

    /**
     * The class only carries constants. The private constructor means no instance is ever created,
     * and final prevents subclassing.
     */
    private id() {
    }
}
/**
 * Holds no fields, and the private constructor blocks any instance.
 */
public static final class integer {
    private integer() {
    }
}
/**
 * Holds no fields, and the private constructor blocks any instance.
 */
public static final class interpolator {
    private interpolator() {
    }
}
}
