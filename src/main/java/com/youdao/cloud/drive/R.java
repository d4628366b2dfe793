package com.youdao.cloud.drive;

public final class R {
  private R() {}

  public static final class anim {
    public static final int cloud_drive_alpha_in = 2130772004;

    public static final int cloud_drive_alpha_out = 2130772005;

    public static final int cloud_drive_slide_in_bottom = 2130772006;

    public static final int cloud_drive_slide_out_bottom = 2130772007;

    private anim() {}
  }

  public static final class attr {
    public static final int cloudDriveAnimationTime = 2130969056;

    public static final int cloudDriveBackgroundColor = 2130969057;

    public static final int cloudDriveBadgeVisible = 2130969058;

    public static final int cloudDriveBounce = 2130969059;

    public static final int cloudDriveDragHeight = 2130969060;

    public static final int cloudDriveDragWidth = 2130969061;

    public static final int cloudDriveForegroundImage = 2130969062;

    public static final int cloudDriveIndicatorBottomHeight = 2130969063;

    public static final int cloudDriveIndicatorBottomWidth = 2130969064;

    public static final int cloudDriveIndicatorLeftHeight = 2130969065;

    public static final int cloudDriveIndicatorLeftWidth = 2130969066;

    public static final int cloudDriveIndicatorRightHeight = 2130969067;

    public static final int cloudDriveIndicatorRightWidth = 2130969068;

    public static final int cloudDriveIndicatorTopHeight = 2130969069;

    public static final int cloudDriveIndicatorTopWidth = 2130969070;

    public static final int cloudDriveIsAlignCenter = 2130969071;

    public static final int cloudDriveLeftBackground = 2130969072;

    public static final int cloudDriveLeftIconVisible = 2130969073;

    public static final int cloudDriveLeftTitleText = 2130969074;

    public static final int cloudDriveMarginBottom = 2130969075;

    public static final int cloudDriveMarginLeft = 2130969076;

    public static final int cloudDriveMarginRight = 2130969077;

    public static final int cloudDriveMarginTop = 2130969078;

    public static final int cloudDriveMoreIconVisible = 2130969079;

    public static final int cloudDriveRightBackground = 2130969080;

    public static final int cloudDriveRightIconVisible = 2130969081;

    public static final int cloudDriveRightText = 2130969082;

    public static final int cloudDriveRightTextVisible = 2130969083;

    public static final int cloudDriveSearchBoxVisible = 2130969084;

    public static final int cloudDriveShowLeftTitle = 2130969085;

    public static final int cloudDriveSortIconVisible = 2130969086;

    public static final int cloudDriveTitleText = 2130969087;

    public static final int cloudDriveTransportProgressTitle = 2130969088;

    public static final int cloudDriveTransportStatus = 2130969089;

    public static final int cloudDriveWelt = 2130969090;

    private attr() {}
  }

  public static final class color {
    public static final int cloud_drive_1F = 2131099828;

    public static final int cloud_drive_20 = 2131099829;

    public static final int cloud_drive_3A = 2131099830;

    public static final int cloud_drive_59 = 2131099831;

    public static final int cloud_drive_8B = 2131099832;

    public static final int cloud_drive_8C = 2131099833;

    public static final int cloud_drive_BF = 2131099834;

    public static final int cloud_drive_D9 = 2131099835;

    public static final int cloud_drive_F0 = 2131099836;

    public static final int cloud_drive_F5 = 2131099837;

    public static final int cloud_drive_FA = 2131099838;

    public static final int cloud_drive_FF3 = 2131099839;

    public static final int cloud_drive_FF6544 = 2131099840;

    public static final int cloud_drive_FF8B5D04 = 2131099841;

    public static final int cloud_drive_FF9 = 2131099842;

    public static final int cloud_drive_FFF2 = 2131099843;

    public static final int cloud_drive_black = 2131099844;

    public static final int cloud_drive_black_40 = 2131099845;

    public static final int cloud_drive_black_4D = 2131099846;

    public static final int cloud_drive_black_60 = 2131099847;

    public static final int cloud_drive_black_70 = 2131099848;

    public static final int cloud_drive_black_text_0 = 2131099849;

    public static final int cloud_drive_black_text_2 = 2131099850;

    public static final int cloud_drive_blue = 2131099851;

    public static final int cloud_drive_blue_3 = 2131099852;

    public static final int cloud_drive_cc = 2131099853;

    public static final int cloud_drive_green = 2131099854;

    public static final int cloud_drive_light_red = 2131099855;

    public static final int cloud_drive_purple_200 = 2131099856;

    public static final int cloud_drive_purple_500 = 2131099857;

    public static final int cloud_drive_purple_700 = 2131099858;

    public static final int cloud_drive_red = 2131099859;

    public static final int cloud_drive_source_tab_text_color = 2131099860;

    public static final int cloud_drive_tab_indicator_share_history_text_color = 2131099861;

    public static final int cloud_drive_tab_text_color = 2131099862;

    public static final int cloud_drive_teal_200 = 2131099863;

    public static final int cloud_drive_teal_700 = 2131099864;

    public static final int cloud_drive_transparent = 2131099865;

    public static final int cloud_drive_transport_tab_text_color = 2131099866;

    public static final int cloud_drive_white = 2131099867;

    public static final int cloud_drive_white_50 = 2131099868;

    public static final int cloud_drive_yellow = 2131099869;

    private color() {}
  }

  public static final class dimen {
    public static final int cloud_drive_dp_0 = 2131165281;

    public static final int cloud_drive_dp_0_1 = 2131165282;

    public static final int cloud_drive_dp_0_5 = 2131165283;

    public static final int cloud_drive_dp_1 = 2131165284;

    public static final int cloud_drive_dp_10 = 2131165285;

    public static final int cloud_drive_dp_100 = 2131165286;

    public static final int cloud_drive_dp_101 = 2131165287;

    public static final int cloud_drive_dp_102 = 2131165288;

    public static final int cloud_drive_dp_103 = 2131165289;

    public static final int cloud_drive_dp_104 = 2131165290;

    public static final int cloud_drive_dp_105 = 2131165291;

    public static final int cloud_drive_dp_106 = 2131165292;

    public static final int cloud_drive_dp_107 = 2131165293;

    public static final int cloud_drive_dp_108 = 2131165294;

    public static final int cloud_drive_dp_109 = 2131165295;

    public static final int cloud_drive_dp_11 = 2131165296;

    public static final int cloud_drive_dp_110 = 2131165297;

    public static final int cloud_drive_dp_111 = 2131165298;

    public static final int cloud_drive_dp_112 = 2131165299;

    public static final int cloud_drive_dp_113 = 2131165300;

    public static final int cloud_drive_dp_114 = 2131165301;

    public static final int cloud_drive_dp_115 = 2131165302;

    public static final int cloud_drive_dp_116 = 2131165303;

    public static final int cloud_drive_dp_117 = 2131165304;

    public static final int cloud_drive_dp_118 = 2131165305;

    public static final int cloud_drive_dp_119 = 2131165306;

    public static final int cloud_drive_dp_12 = 2131165307;

    public static final int cloud_drive_dp_120 = 2131165308;

    public static final int cloud_drive_dp_121 = 2131165309;

    public static final int cloud_drive_dp_122 = 2131165310;

    public static final int cloud_drive_dp_123 = 2131165311;

    public static final int cloud_drive_dp_124 = 2131165312;

    public static final int cloud_drive_dp_125 = 2131165313;

    public static final int cloud_drive_dp_126 = 2131165314;

    public static final int cloud_drive_dp_127 = 2131165315;

    public static final int cloud_drive_dp_128 = 2131165316;

    public static final int cloud_drive_dp_129 = 2131165317;

    public static final int cloud_drive_dp_13 = 2131165318;

    public static final int cloud_drive_dp_130 = 2131165319;

    public static final int cloud_drive_dp_131 = 2131165320;

    public static final int cloud_drive_dp_132 = 2131165321;

    public static final int cloud_drive_dp_133 = 2131165322;

    public static final int cloud_drive_dp_134 = 2131165323;

    public static final int cloud_drive_dp_135 = 2131165324;

    public static final int cloud_drive_dp_136 = 2131165325;

    public static final int cloud_drive_dp_137 = 2131165326;

    public static final int cloud_drive_dp_138 = 2131165327;

    public static final int cloud_drive_dp_139 = 2131165328;

    public static final int cloud_drive_dp_14 = 2131165329;

    public static final int cloud_drive_dp_140 = 2131165330;

    public static final int cloud_drive_dp_141 = 2131165331;

    public static final int cloud_drive_dp_142 = 2131165332;

    public static final int cloud_drive_dp_143 = 2131165333;

    public static final int cloud_drive_dp_144 = 2131165334;

    public static final int cloud_drive_dp_145 = 2131165335;

    public static final int cloud_drive_dp_146 = 2131165336;

    public static final int cloud_drive_dp_147 = 2131165337;

    public static final int cloud_drive_dp_148 = 2131165338;

    public static final int cloud_drive_dp_149 = 2131165339;

    public static final int cloud_drive_dp_15 = 2131165340;

    public static final int cloud_drive_dp_150 = 2131165341;

    public static final int cloud_drive_dp_151 = 2131165342;

    public static final int cloud_drive_dp_152 = 2131165343;

    public static final int cloud_drive_dp_153 = 2131165344;

    public static final int cloud_drive_dp_154 = 2131165345;

    public static final int cloud_drive_dp_155 = 2131165346;

    public static final int cloud_drive_dp_156 = 2131165347;

    public static final int cloud_drive_dp_157 = 2131165348;

    public static final int cloud_drive_dp_158 = 2131165349;

    public static final int cloud_drive_dp_159 = 2131165350;

    public static final int cloud_drive_dp_16 = 2131165351;

    public static final int cloud_drive_dp_160 = 2131165352;

    public static final int cloud_drive_dp_161 = 2131165353;

    public static final int cloud_drive_dp_162 = 2131165354;

    public static final int cloud_drive_dp_163 = 2131165355;

    public static final int cloud_drive_dp_164 = 2131165356;

    public static final int cloud_drive_dp_165 = 2131165357;

    public static final int cloud_drive_dp_166 = 2131165358;

    public static final int cloud_drive_dp_167 = 2131165359;

    public static final int cloud_drive_dp_168 = 2131165360;

    public static final int cloud_drive_dp_169 = 2131165361;

    public static final int cloud_drive_dp_17 = 2131165362;

    public static final int cloud_drive_dp_170 = 2131165363;

    public static final int cloud_drive_dp_171 = 2131165364;

    public static final int cloud_drive_dp_172 = 2131165365;

    public static final int cloud_drive_dp_173 = 2131165366;

    public static final int cloud_drive_dp_174 = 2131165367;

    public static final int cloud_drive_dp_175 = 2131165368;

    public static final int cloud_drive_dp_176 = 2131165369;

    public static final int cloud_drive_dp_177 = 2131165370;

    public static final int cloud_drive_dp_178 = 2131165371;

    public static final int cloud_drive_dp_179 = 2131165372;

    public static final int cloud_drive_dp_18 = 2131165373;

    public static final int cloud_drive_dp_180 = 2131165374;

    public static final int cloud_drive_dp_181 = 2131165375;

    public static final int cloud_drive_dp_182 = 2131165376;

    public static final int cloud_drive_dp_183 = 2131165377;

    public static final int cloud_drive_dp_184 = 2131165378;

    public static final int cloud_drive_dp_185 = 2131165379;

    public static final int cloud_drive_dp_186 = 2131165380;

    public static final int cloud_drive_dp_187 = 2131165381;

    public static final int cloud_drive_dp_188 = 2131165382;

    public static final int cloud_drive_dp_189 = 2131165383;

    public static final int cloud_drive_dp_19 = 2131165384;

    public static final int cloud_drive_dp_190 = 2131165385;

    public static final int cloud_drive_dp_191 = 2131165386;

    public static final int cloud_drive_dp_192 = 2131165387;

    public static final int cloud_drive_dp_193 = 2131165388;

    public static final int cloud_drive_dp_194 = 2131165389;

    public static final int cloud_drive_dp_195 = 2131165390;

    public static final int cloud_drive_dp_196 = 2131165391;

    public static final int cloud_drive_dp_197 = 2131165392;

    public static final int cloud_drive_dp_198 = 2131165393;

    public static final int cloud_drive_dp_199 = 2131165394;

    public static final int cloud_drive_dp_1_5 = 2131165395;

    public static final int cloud_drive_dp_2 = 2131165396;

    public static final int cloud_drive_dp_20 = 2131165397;

    public static final int cloud_drive_dp_200 = 2131165398;

    public static final int cloud_drive_dp_201 = 2131165399;

    public static final int cloud_drive_dp_202 = 2131165400;

    public static final int cloud_drive_dp_203 = 2131165401;

    public static final int cloud_drive_dp_204 = 2131165402;

    public static final int cloud_drive_dp_205 = 2131165403;

    public static final int cloud_drive_dp_206 = 2131165404;

    public static final int cloud_drive_dp_207 = 2131165405;

    public static final int cloud_drive_dp_208 = 2131165406;

    public static final int cloud_drive_dp_209 = 2131165407;

    public static final int cloud_drive_dp_21 = 2131165408;

    public static final int cloud_drive_dp_210 = 2131165409;

    public static final int cloud_drive_dp_211 = 2131165410;

    public static final int cloud_drive_dp_212 = 2131165411;

    public static final int cloud_drive_dp_213 = 2131165412;

    public static final int cloud_drive_dp_214 = 2131165413;

    public static final int cloud_drive_dp_215 = 2131165414;

    public static final int cloud_drive_dp_216 = 2131165415;

    public static final int cloud_drive_dp_217 = 2131165416;

    public static final int cloud_drive_dp_218 = 2131165417;

    public static final int cloud_drive_dp_219 = 2131165418;

    public static final int cloud_drive_dp_22 = 2131165419;

    public static final int cloud_drive_dp_220 = 2131165420;

    public static final int cloud_drive_dp_221 = 2131165421;

    public static final int cloud_drive_dp_222 = 2131165422;

    public static final int cloud_drive_dp_223 = 2131165423;

    public static final int cloud_drive_dp_224 = 2131165424;

    public static final int cloud_drive_dp_225 = 2131165425;

    public static final int cloud_drive_dp_226 = 2131165426;

    public static final int cloud_drive_dp_227 = 2131165427;

    public static final int cloud_drive_dp_228 = 2131165428;

    public static final int cloud_drive_dp_229 = 2131165429;

    public static final int cloud_drive_dp_23 = 2131165430;

    public static final int cloud_drive_dp_230 = 2131165431;

    public static final int cloud_drive_dp_231 = 2131165432;

    public static final int cloud_drive_dp_232 = 2131165433;

    public static final int cloud_drive_dp_233 = 2131165434;

    public static final int cloud_drive_dp_234 = 2131165435;

    public static final int cloud_drive_dp_235 = 2131165436;

    public static final int cloud_drive_dp_236 = 2131165437;

    public static final int cloud_drive_dp_237 = 2131165438;

    public static final int cloud_drive_dp_238 = 2131165439;

    public static final int cloud_drive_dp_239 = 2131165440;

    public static final int cloud_drive_dp_24 = 2131165441;

    public static final int cloud_drive_dp_240 = 2131165442;

    public static final int cloud_drive_dp_241 = 2131165443;

    public static final int cloud_drive_dp_242 = 2131165444;

    public static final int cloud_drive_dp_243 = 2131165445;

    public static final int cloud_drive_dp_244 = 2131165446;

    public static final int cloud_drive_dp_245 = 2131165447;

    public static final int cloud_drive_dp_246 = 2131165448;

    public static final int cloud_drive_dp_247 = 2131165449;

    public static final int cloud_drive_dp_248 = 2131165450;

    public static final int cloud_drive_dp_249 = 2131165451;

    public static final int cloud_drive_dp_25 = 2131165452;

    public static final int cloud_drive_dp_250 = 2131165453;

    public static final int cloud_drive_dp_251 = 2131165454;

    public static final int cloud_drive_dp_252 = 2131165455;

    public static final int cloud_drive_dp_253 = 2131165456;

    public static final int cloud_drive_dp_254 = 2131165457;

    public static final int cloud_drive_dp_255 = 2131165458;

    public static final int cloud_drive_dp_256 = 2131165459;

    public static final int cloud_drive_dp_257 = 2131165460;

    public static final int cloud_drive_dp_258 = 2131165461;

    public static final int cloud_drive_dp_259 = 2131165462;

    public static final int cloud_drive_dp_26 = 2131165463;

    public static final int cloud_drive_dp_260 = 2131165464;

    public static final int cloud_drive_dp_261 = 2131165465;

    public static final int cloud_drive_dp_262 = 2131165466;

    public static final int cloud_drive_dp_263 = 2131165467;

    public static final int cloud_drive_dp_264 = 2131165468;

    public static final int cloud_drive_dp_265 = 2131165469;

    public static final int cloud_drive_dp_266 = 2131165470;

    public static final int cloud_drive_dp_267 = 2131165471;

    public static final int cloud_drive_dp_268 = 2131165472;

    public static final int cloud_drive_dp_269 = 2131165473;

    public static final int cloud_drive_dp_27 = 2131165474;

    public static final int cloud_drive_dp_270 = 2131165475;

    public static final int cloud_drive_dp_271 = 2131165476;

    public static final int cloud_drive_dp_272 = 2131165477;

    public static final int cloud_drive_dp_273 = 2131165478;

    public static final int cloud_drive_dp_274 = 2131165479;

    public static final int cloud_drive_dp_275 = 2131165480;

    public static final int cloud_drive_dp_276 = 2131165481;

    public static final int cloud_drive_dp_277 = 2131165482;

    public static final int cloud_drive_dp_278 = 2131165483;

    public static final int cloud_drive_dp_279 = 2131165484;

    public static final int cloud_drive_dp_28 = 2131165485;

    public static final int cloud_drive_dp_280 = 2131165486;

    public static final int cloud_drive_dp_281 = 2131165487;

    public static final int cloud_drive_dp_282 = 2131165488;

    public static final int cloud_drive_dp_283 = 2131165489;

    public static final int cloud_drive_dp_284 = 2131165490;

    public static final int cloud_drive_dp_285 = 2131165491;

    public static final int cloud_drive_dp_286 = 2131165492;

    public static final int cloud_drive_dp_287 = 2131165493;

    public static final int cloud_drive_dp_288 = 2131165494;

    public static final int cloud_drive_dp_289 = 2131165495;

    public static final int cloud_drive_dp_29 = 2131165496;

    public static final int cloud_drive_dp_290 = 2131165497;

    public static final int cloud_drive_dp_291 = 2131165498;

    public static final int cloud_drive_dp_292 = 2131165499;

    public static final int cloud_drive_dp_293 = 2131165500;

    public static final int cloud_drive_dp_294 = 2131165501;

    public static final int cloud_drive_dp_295 = 2131165502;

    public static final int cloud_drive_dp_296 = 2131165503;

    public static final int cloud_drive_dp_297 = 2131165504;

    public static final int cloud_drive_dp_298 = 2131165505;

    public static final int cloud_drive_dp_299 = 2131165506;

    public static final int cloud_drive_dp_2_5 = 2131165507;

    public static final int cloud_drive_dp_3 = 2131165508;

    public static final int cloud_drive_dp_30 = 2131165509;

    public static final int cloud_drive_dp_300 = 2131165510;

    public static final int cloud_drive_dp_301 = 2131165511;

    public static final int cloud_drive_dp_302 = 2131165512;

    public static final int cloud_drive_dp_303 = 2131165513;

    public static final int cloud_drive_dp_304 = 2131165514;

    public static final int cloud_drive_dp_305 = 2131165515;

    public static final int cloud_drive_dp_306 = 2131165516;

    public static final int cloud_drive_dp_307 = 2131165517;

    public static final int cloud_drive_dp_308 = 2131165518;

    public static final int cloud_drive_dp_309 = 2131165519;

    public static final int cloud_drive_dp_31 = 2131165520;

    public static final int cloud_drive_dp_310 = 2131165521;

    public static final int cloud_drive_dp_311 = 2131165522;

    public static final int cloud_drive_dp_312 = 2131165523;

    public static final int cloud_drive_dp_313 = 2131165524;

    public static final int cloud_drive_dp_314 = 2131165525;

    public static final int cloud_drive_dp_315 = 2131165526;

    public static final int cloud_drive_dp_316 = 2131165527;

    public static final int cloud_drive_dp_317 = 2131165528;

    public static final int cloud_drive_dp_318 = 2131165529;

    public static final int cloud_drive_dp_319 = 2131165530;

    public static final int cloud_drive_dp_32 = 2131165531;

    public static final int cloud_drive_dp_320 = 2131165532;

    public static final int cloud_drive_dp_321 = 2131165533;

    public static final int cloud_drive_dp_322 = 2131165534;

    public static final int cloud_drive_dp_323 = 2131165535;

    public static final int cloud_drive_dp_324 = 2131165536;

    public static final int cloud_drive_dp_325 = 2131165537;

    public static final int cloud_drive_dp_326 = 2131165538;

    public static final int cloud_drive_dp_327 = 2131165539;

    public static final int cloud_drive_dp_328 = 2131165540;

    public static final int cloud_drive_dp_329 = 2131165541;

    public static final int cloud_drive_dp_33 = 2131165542;

    public static final int cloud_drive_dp_330 = 2131165543;

    public static final int cloud_drive_dp_331 = 2131165544;

    public static final int cloud_drive_dp_332 = 2131165545;

    public static final int cloud_drive_dp_333 = 2131165546;

    public static final int cloud_drive_dp_334 = 2131165547;

    public static final int cloud_drive_dp_335 = 2131165548;

    public static final int cloud_drive_dp_336 = 2131165549;

    public static final int cloud_drive_dp_337 = 2131165550;

    public static final int cloud_drive_dp_338 = 2131165551;

    public static final int cloud_drive_dp_339 = 2131165552;

    public static final int cloud_drive_dp_34 = 2131165553;

    public static final int cloud_drive_dp_340 = 2131165554;

    public static final int cloud_drive_dp_341 = 2131165555;

    public static final int cloud_drive_dp_342 = 2131165556;

    public static final int cloud_drive_dp_343 = 2131165557;

    public static final int cloud_drive_dp_344 = 2131165558;

    public static final int cloud_drive_dp_345 = 2131165559;

    public static final int cloud_drive_dp_346 = 2131165560;

    public static final int cloud_drive_dp_347 = 2131165561;

    public static final int cloud_drive_dp_348 = 2131165562;

    public static final int cloud_drive_dp_349 = 2131165563;

    public static final int cloud_drive_dp_35 = 2131165564;

    public static final int cloud_drive_dp_350 = 2131165565;

    public static final int cloud_drive_dp_351 = 2131165566;

    public static final int cloud_drive_dp_352 = 2131165567;

    public static final int cloud_drive_dp_353 = 2131165568;

    public static final int cloud_drive_dp_354 = 2131165569;

    public static final int cloud_drive_dp_355 = 2131165570;

    public static final int cloud_drive_dp_356 = 2131165571;

    public static final int cloud_drive_dp_357 = 2131165572;

    public static final int cloud_drive_dp_358 = 2131165573;

    public static final int cloud_drive_dp_359 = 2131165574;

    public static final int cloud_drive_dp_36 = 2131165575;

    public static final int cloud_drive_dp_360 = 2131165576;

    public static final int cloud_drive_dp_365 = 2131165577;

    public static final int cloud_drive_dp_37 = 2131165578;

    public static final int cloud_drive_dp_370 = 2131165579;

    public static final int cloud_drive_dp_38 = 2131165580;

    public static final int cloud_drive_dp_39 = 2131165581;

    public static final int cloud_drive_dp_3_5 = 2131165582;

    public static final int cloud_drive_dp_4 = 2131165583;

    public static final int cloud_drive_dp_40 = 2131165584;

    public static final int cloud_drive_dp_400 = 2131165585;

    public static final int cloud_drive_dp_41 = 2131165586;

    public static final int cloud_drive_dp_410 = 2131165587;

    public static final int cloud_drive_dp_42 = 2131165588;

    public static final int cloud_drive_dp_422 = 2131165589;

    public static final int cloud_drive_dp_43 = 2131165590;

    public static final int cloud_drive_dp_44 = 2131165591;

    public static final int cloud_drive_dp_45 = 2131165592;

    public static final int cloud_drive_dp_46 = 2131165593;

    public static final int cloud_drive_dp_47 = 2131165594;

    public static final int cloud_drive_dp_472 = 2131165595;

    public static final int cloud_drive_dp_48 = 2131165596;

    public static final int cloud_drive_dp_49 = 2131165597;

    public static final int cloud_drive_dp_4_5 = 2131165598;

    public static final int cloud_drive_dp_5 = 2131165599;

    public static final int cloud_drive_dp_50 = 2131165600;

    public static final int cloud_drive_dp_500 = 2131165601;

    public static final int cloud_drive_dp_51 = 2131165602;

    public static final int cloud_drive_dp_52 = 2131165603;

    public static final int cloud_drive_dp_53 = 2131165604;

    public static final int cloud_drive_dp_54 = 2131165605;

    public static final int cloud_drive_dp_55 = 2131165606;

    public static final int cloud_drive_dp_56 = 2131165607;

    public static final int cloud_drive_dp_57 = 2131165608;

    public static final int cloud_drive_dp_58 = 2131165609;

    public static final int cloud_drive_dp_59 = 2131165610;

    public static final int cloud_drive_dp_6 = 2131165611;

    public static final int cloud_drive_dp_60 = 2131165612;

    public static final int cloud_drive_dp_600 = 2131165613;

    public static final int cloud_drive_dp_61 = 2131165614;

    public static final int cloud_drive_dp_62 = 2131165615;

    public static final int cloud_drive_dp_63 = 2131165616;

    public static final int cloud_drive_dp_64 = 2131165617;

    public static final int cloud_drive_dp_640 = 2131165618;

    public static final int cloud_drive_dp_65 = 2131165619;

    public static final int cloud_drive_dp_66 = 2131165620;

    public static final int cloud_drive_dp_67 = 2131165621;

    public static final int cloud_drive_dp_68 = 2131165622;

    public static final int cloud_drive_dp_69 = 2131165623;

    public static final int cloud_drive_dp_7 = 2131165624;

    public static final int cloud_drive_dp_70 = 2131165625;

    public static final int cloud_drive_dp_71 = 2131165626;

    public static final int cloud_drive_dp_72 = 2131165627;

    public static final int cloud_drive_dp_720 = 2131165628;

    public static final int cloud_drive_dp_73 = 2131165629;

    public static final int cloud_drive_dp_74 = 2131165630;

    public static final int cloud_drive_dp_75 = 2131165631;

    public static final int cloud_drive_dp_76 = 2131165632;

    public static final int cloud_drive_dp_77 = 2131165633;

    public static final int cloud_drive_dp_78 = 2131165634;

    public static final int cloud_drive_dp_79 = 2131165635;

    public static final int cloud_drive_dp_8 = 2131165636;

    public static final int cloud_drive_dp_80 = 2131165637;

    public static final int cloud_drive_dp_81 = 2131165638;

    public static final int cloud_drive_dp_82 = 2131165639;

    public static final int cloud_drive_dp_83 = 2131165640;

    public static final int cloud_drive_dp_84 = 2131165641;

    public static final int cloud_drive_dp_85 = 2131165642;

    public static final int cloud_drive_dp_86 = 2131165643;

    public static final int cloud_drive_dp_87 = 2131165644;

    public static final int cloud_drive_dp_88 = 2131165645;

    public static final int cloud_drive_dp_89 = 2131165646;

    public static final int cloud_drive_dp_9 = 2131165647;

    public static final int cloud_drive_dp_90 = 2131165648;

    public static final int cloud_drive_dp_91 = 2131165649;

    public static final int cloud_drive_dp_92 = 2131165650;

    public static final int cloud_drive_dp_93 = 2131165651;

    public static final int cloud_drive_dp_94 = 2131165652;

    public static final int cloud_drive_dp_95 = 2131165653;

    public static final int cloud_drive_dp_96 = 2131165654;

    public static final int cloud_drive_dp_97 = 2131165655;

    public static final int cloud_drive_dp_98 = 2131165656;

    public static final int cloud_drive_dp_99 = 2131165657;

    public static final int cloud_drive_dp_m_1 = 2131165658;

    public static final int cloud_drive_dp_m_10 = 2131165659;

    public static final int cloud_drive_dp_m_12 = 2131165660;

    public static final int cloud_drive_dp_m_2 = 2131165661;

    public static final int cloud_drive_dp_m_20 = 2131165662;

    public static final int cloud_drive_dp_m_30 = 2131165663;

    public static final int cloud_drive_dp_m_5 = 2131165664;

    public static final int cloud_drive_dp_m_60 = 2131165665;

    public static final int cloud_drive_dp_m_8 = 2131165666;

    public static final int cloud_drive_sp_10 = 2131165667;

    public static final int cloud_drive_sp_11 = 2131165668;

    public static final int cloud_drive_sp_12 = 2131165669;

    public static final int cloud_drive_sp_13 = 2131165670;

    public static final int cloud_drive_sp_14 = 2131165671;

    public static final int cloud_drive_sp_15 = 2131165672;

    public static final int cloud_drive_sp_16 = 2131165673;

    public static final int cloud_drive_sp_17 = 2131165674;

    public static final int cloud_drive_sp_18 = 2131165675;

    public static final int cloud_drive_sp_19 = 2131165676;

    public static final int cloud_drive_sp_20 = 2131165677;

    public static final int cloud_drive_sp_21 = 2131165678;

    public static final int cloud_drive_sp_22 = 2131165679;

    public static final int cloud_drive_sp_23 = 2131165680;

    public static final int cloud_drive_sp_24 = 2131165681;

    public static final int cloud_drive_sp_25 = 2131165682;

    public static final int cloud_drive_sp_28 = 2131165683;

    public static final int cloud_drive_sp_30 = 2131165684;

    public static final int cloud_drive_sp_32 = 2131165685;

    public static final int cloud_drive_sp_34 = 2131165686;

    public static final int cloud_drive_sp_36 = 2131165687;

    public static final int cloud_drive_sp_38 = 2131165688;

    public static final int cloud_drive_sp_40 = 2131165689;

    public static final int cloud_drive_sp_42 = 2131165690;

    public static final int cloud_drive_sp_48 = 2131165691;

    public static final int cloud_drive_sp_6 = 2131165692;

    public static final int cloud_drive_sp_7 = 2131165693;

    public static final int cloud_drive_sp_8 = 2131165694;

    public static final int cloud_drive_sp_9 = 2131165695;

    private dimen() {}
  }

  public static final class drawable {
    public static final int cloud_drive_add_text_color_selector_bg = 2131231269;

    public static final int cloud_drive_agree_clause_bg = 2131231270;

    public static final int cloud_drive_animated_progress = 2131231271;

    public static final int cloud_drive_audio_loading_progress = 2131231272;

    public static final int cloud_drive_badge_bg = 2131231273;

    public static final int cloud_drive_bg_black = 2131231274;

    public static final int cloud_drive_bg_book_subscribe = 2131231275;

    public static final int cloud_drive_bg_book_subscribe_tag = 2131231276;

    public static final int cloud_drive_bg_corner_rect = 2131231277;

    public static final int cloud_drive_bg_corner_rect_gray = 2131231278;

    public static final int cloud_drive_bg_cursor = 2131231279;

    public static final int cloud_drive_bg_five_book_category = 2131231280;

    public static final int cloud_drive_bg_four_book_category = 2131231281;

    public static final int cloud_drive_bg_one_book_category = 2131231282;

    public static final int cloud_drive_bg_second_category = 2131231283;

    public static final int cloud_drive_bg_smaller_corner_white_rect = 2131231284;

    public static final int cloud_drive_bg_source_page_five = 2131231285;

    public static final int cloud_drive_bg_source_page_forground = 2131231286;

    public static final int cloud_drive_bg_source_page_four = 2131231287;

    public static final int cloud_drive_bg_source_page_one = 2131231288;

    public static final int cloud_drive_bg_source_page_three = 2131231289;

    public static final int cloud_drive_bg_source_page_two = 2131231290;

    public static final int cloud_drive_bg_tab = 2131231291;

    public static final int cloud_drive_bg_three_book_category = 2131231292;

    public static final int cloud_drive_bg_two_book_category = 2131231293;

    public static final int cloud_drive_bind_baidu_btn_bg = 2131231294;

    public static final int cloud_drive_btn_stroke_bg = 2131231295;

    public static final int cloud_drive_button_bg_gray = 2131231296;

    public static final int cloud_drive_button_bg_red = 2131231297;

    public static final int cloud_drive_color_cursor = 2131231298;

    public static final int cloud_drive_dialog_round_rectangle_bg = 2131231299;

    public static final int cloud_drive_gray_dot_bg = 2131231300;

    public static final int cloud_drive_gray_rectangle_corner_bg_r12 = 2131231301;

    public static final int cloud_drive_gray_round_rectangle_bg = 2131231302;

    public static final int cloud_drive_home_header_bg = 2131231303;

    public static final int cloud_drive_icon_agree_clause_arrow = 2131231304;

    public static final int cloud_drive_icon_agree_radio_normal = 2131231305;

    public static final int cloud_drive_icon_agree_radio_selected = 2131231306;

    public static final int cloud_drive_icon_arrow_down = 2131231307;

    public static final int cloud_drive_icon_back = 2131231308;

    public static final int cloud_drive_icon_baidu_logo = 2131231309;

    public static final int cloud_drive_icon_baidu_upload = 2131231310;

    public static final int cloud_drive_icon_bind_link = 2131231311;

    public static final int cloud_drive_icon_bottom_create_lrc = 2131231312;

    public static final int cloud_drive_icon_bottom_delete = 2131231313;

    public static final int cloud_drive_icon_bottom_move = 2131231314;

    public static final int cloud_drive_icon_bottom_rename = 2131231315;

    public static final int cloud_drive_icon_bottom_share = 2131231316;

    public static final int cloud_drive_icon_clear = 2131231317;

    public static final int cloud_drive_icon_close = 2131231318;

    public static final int cloud_drive_icon_closure = 2131231319;

    public static final int cloud_drive_icon_create_file = 2131231320;

    public static final int cloud_drive_icon_empty_list = 2131231321;

    public static final int cloud_drive_icon_empty_view = 2131231322;

    public static final int cloud_drive_icon_expand = 2131231323;

    public static final int cloud_drive_icon_folder = 2131231324;

    public static final int cloud_drive_icon_gray_right_arrow = 2131231325;

    public static final int cloud_drive_icon_loading = 2131231326;

    public static final int cloud_drive_icon_lrc_file = 2131231327;

    public static final int cloud_drive_icon_menu = 2131231328;

    public static final int cloud_drive_icon_more = 2131231329;

    public static final int cloud_drive_icon_move_new_column = 2131231330;

    public static final int cloud_drive_icon_move_new_column_gray = 2131231331;

    public static final int cloud_drive_icon_music_file = 2131231332;

    public static final int cloud_drive_icon_no_net = 2131231333;

    public static final int cloud_drive_icon_pause = 2131231334;

    public static final int cloud_drive_icon_radio_normal = 2131231335;

    public static final int cloud_drive_icon_radio_selected = 2131231336;

    public static final int cloud_drive_icon_retry = 2131231337;

    public static final int cloud_drive_icon_search = 2131231338;

    public static final int cloud_drive_icon_share = 2131231339;

    public static final int cloud_drive_icon_sort = 2131231340;

    public static final int cloud_drive_icon_transport_error = 2131231341;

    public static final int cloud_drive_icon_transport_failure = 2131231342;

    public static final int cloud_drive_icon_transport_ing = 2131231343;

    public static final int cloud_drive_icon_transport_pause = 2131231344;

    public static final int cloud_drive_icon_unknow_file = 2131231345;

    public static final int cloud_drive_icon_upload_baidu_file = 2131231346;

    public static final int cloud_drive_icon_upload_local_file = 2131231347;

    public static final int cloud_drive_icon_upload_pause = 2131231348;

    public static final int cloud_drive_icon_upload_share_file = 2131231349;

    public static final int cloud_drive_icon_video_back = 2131231350;

    public static final int cloud_drive_icon_video_file = 2131231351;

    public static final int cloud_drive_icon_video_pause = 2131231352;

    public static final int cloud_drive_icon_video_play = 2131231353;

    public static final int cloud_drive_icon_wisdom_logo = 2131231354;

    public static final int cloud_drive_layer_list_share_history_indicator = 2131231355;

    public static final int cloud_drive_loading_progress = 2131231356;

    public static final int cloud_drive_lrc_stroke_bg = 2131231357;

    public static final int cloud_drive_progressbar_refresh = 2131231358;

    public static final int cloud_drive_resource_subscribe_tab = 2131231359;

    public static final int cloud_drive_search_box_stroke_bg = 2131231360;

    public static final int cloud_drive_search_tab_round_rectangle_bg = 2131231361;

    public static final int cloud_drive_search_tab_text_color_selector_bg = 2131231362;

    public static final int cloud_drive_selector_agree_checkbox_circle = 2131231363;

    public static final int cloud_drive_selector_checkbox_circle = 2131231364;

    public static final int cloud_drive_sort_text_color_selector_bg = 2131231365;

    public static final int cloud_drive_source_bg_tab = 2131231366;

    public static final int cloud_drive_source_mine_bg_tab = 2131231367;

    public static final int cloud_drive_source_mine_bg_tab_w = 2131231368;

    public static final int cloud_drive_source_white_round_rectangle_top_bg = 2131231369;

    public static final int cloud_drive_transport_progressbar_bg = 2131231370;

    public static final int cloud_drive_transport_tab_bg = 2131231371;

    public static final int cloud_drive_video_loading_progress = 2131231372;

    public static final int cloud_drive_video_time_bar_scrubber_bg = 2131231373;

    public static final int cloud_drive_white_corner_btn_bg = 2131231374;

    public static final int cloud_drive_white_rectangle_corner_bg_r16 = 2131231375;

    public static final int cloud_drive_white_rectangle_corner_bg_r8 = 2131231376;

    public static final int cloud_drive_white_round_rectangle_bg = 2131231377;

    public static final int cloud_drive_white_round_rectangle_top_bg = 2131231378;

    public static final int cloud_drive_white_round_rectangle_top_bg_r15 = 2131231379;

    private drawable() {}
  }

  public static final class id {
    public static final int appBarLayout = 2131362090;

    public static final int audioAnimation = 2131362102;

    public static final int audioLoadingView = 2131362106;

    public static final int audioPauseView = 2131362107;

    public static final int badge = 2131362117;

    public static final int baseTitle = 2131362125;

    public static final int base_title = 2131362126;

    public static final int baselineView = 2131362130;

    public static final int bottomLayout = 2131362140;

    public static final int bt_check = 2131362164;

    public static final int btnCancel = 2131362175;

    public static final int btnCheck = 2131362176;

    public static final int btnCheckAgree = 2131362177;

    public static final int btnCheckAll = 2131362178;

    public static final int btnConfirm = 2131362179;

    public static final int btnGroupCheck = 2131362183;

    public static final int btnTransportCheck = 2131362190;

    public static final int cb_select_all = 2131362239;

    public static final int clBottomMenu = 2131362283;

    public static final int clContainer = 2131362284;

    public static final int clContent = 2131362285;

    public static final int clContentContainer = 2131362286;

    public static final int clLoading = 2131362292;

    public static final int clRightLayout = 2131362296;

    public static final int clTabContainer = 2131362298;

    public static final int clTitleView = 2131362300;

    public static final int cl_bottom_tools_container = 2131362304;

    public static final int cl_content_container = 2131362312;

    public static final int cloud_drive_view_click_time = 2131362333;

    public static final int emptyView = 2131362494;

    public static final int erlView = 2131362501;

    public static final int etInput = 2131362504;

    public static final int etSearchInput = 2131362506;

    public static final int exo_artwork = 2131362528;

    public static final int exo_buffering = 2131362532;

    public static final int exo_content_frame = 2131362535;

    public static final int exo_controller_placeholder = 2131362537;

    public static final int exo_duration = 2131362539;

    public static final int exo_position = 2131362558;

    public static final int exo_progress = 2131362560;

    public static final int exo_shutter = 2131362568;

    public static final int flFragmentContainer = 2131362609;

    public static final int guideline = 2131362686;

    public static final int homeContent = 2131362698;

    public static final int ivAllRetry = 2131362811;

    public static final int ivAvatar = 2131362817;

    public static final int ivBack = 2131362818;

    public static final int ivBaiduLogo = 2131362819;

    public static final int ivBindLink = 2131362820;

    public static final int ivChildFileTypeIcon = 2131362828;

    public static final int ivClose = 2131362830;

    public static final int ivEmpty = 2131362836;

    public static final int ivExit = 2131362838;

    public static final int ivFileTypeIcon = 2131362840;

    public static final int ivGroupArrow = 2131362842;

    public static final int ivHeadBg = 2131362844;

    public static final int ivHomeHeaderBg = 2131362846;

    public static final int ivIcon = 2131362847;

    public static final int ivLeft = 2131362852;

    public static final int ivLeftClose = 2131362853;

    public static final int ivMore = 2131362855;

    public static final int ivNewColumn = 2131362856;

    public static final int ivNoNet = 2131362857;

    public static final int ivPlayPause = 2131362863;

    public static final int ivRight = 2131362868;

    public static final int ivSearch = 2131362870;

    public static final int ivTitleBarClear = 2131362879;

    public static final int ivTitleBarSearch = 2131362880;

    public static final int ivTransport = 2131362883;

    public static final int ivTransportStatus = 2131362884;

    public static final int ivWisdomLogo = 2131362888;

    public static final int iv_menu = 2131362983;

    public static final int iv_page_bg = 2131362991;

    public static final int iv_user_avatar = 2131363047;

    public static final int layoutBottom = 2131363072;

    public static final int layoutBottomDialog = 2131363073;

    public static final int layoutContent = 2131363075;

    public static final int layoutEmpty = 2131363076;

    public static final int layoutGroup = 2131363078;

    public static final int layoutList = 2131363079;

    public static final int layoutNoNet = 2131363081;

    public static final int layoutRetry = 2131363083;

    public static final int layoutSearchBox = 2131363084;

    public static final int layoutSort = 2131363085;

    public static final int layoutSortContent = 2131363086;

    public static final int layoutViewEmpty = 2131363087;

    public static final int layout_tab_container = 2131363102;

    public static final int leftLayout = 2131363112;

    public static final int lineGap = 2131363122;

    public static final int lineGap1 = 2131363123;

    public static final int lineGroup = 2131363124;

    public static final int lineTitleBarDiver = 2131363125;

    public static final int llAgreeToast = 2131363135;

    public static final int llCancelContainer = 2131363140;

    public static final int llCheckGroup = 2131363142;

    public static final int llContent = 2131363144;

    public static final int llCreateFile = 2131363145;

    public static final int llCreateLrc = 2131363146;

    public static final int llDelete = 2131363147;

    public static final int llGap = 2131363155;

    public static final int llMove = 2131363159;

    public static final int llRename = 2131363166;

    public static final int llResult = 2131363167;

    public static final int llShare = 2131363168;

    public static final int llSync = 2131363170;

    public static final int llUploadBaiduFile = 2131363175;

    public static final int llUploadLocalFile = 2131363176;

    public static final int llUploadShareFile = 2131363177;

    public static final int ll_container = 2131363196;

    public static final int ll_end = 2131363216;

    public static final int loadingView = 2131363283;

    public static final int multiView = 2131363394;

    public static final int multi_view = 2131363397;

    public static final int nsv_container = 2131363430;

    public static final int pbLoading = 2131363488;

    public static final int pb_loading = 2131363491;

    public static final int progressBar = 2131363524;

    public static final int recyclerView = 2131363564;

    public static final int refreshHeaderLoadingView = 2131363566;

    public static final int refreshLayout = 2131363567;

    public static final int rightLayout = 2131363583;

    public static final int rlBottom = 2131363591;

    public static final int rlEmpty = 2131363594;

    public static final int rlFirstClause = 2131363598;

    public static final int rlInput = 2131363602;

    public static final int rlLayoutBottom = 2131363603;

    public static final int rlLayoutEmpty = 2131363604;

    public static final int rlLayoutNoNet = 2131363605;

    public static final int rlLeft = 2131363606;

    public static final int rlLeftClose = 2131363607;

    public static final int rlLyric = 2131363609;

    public static final int rlSearch = 2131363613;

    public static final int rlSecondClause = 2131363614;

    public static final int rv_content = 2131363696;

    public static final int srl_refresh = 2131363820;

    public static final int tabLayout = 2131363863;

    public static final int tabLayoutTitle = 2131363865;

    public static final int tab_layout_subjects = 2131363868;

    public static final int titleView = 2131363943;

    public static final int transportProgressBar = 2131363968;

    public static final int transportProgressView = 2131363969;

    public static final int tvAdd = 2131363972;

    public static final int tvAllOption = 2131363979;

    public static final int tvBind = 2131363993;

    public static final int tvBindBaidu = 2131363994;

    public static final int tvBookName = 2131363995;

    public static final int tvCancel = 2131364001;

    public static final int tvCheck = 2131364004;

    public static final int tvCheckAll = 2131364005;

    public static final int tvContent = 2131364021;

    public static final int tvCount = 2131364024;

    public static final int tvDate = 2131364029;

    public static final int tvDelete = 2131364030;

    public static final int tvEmptyDesc = 2131364040;

    public static final int tvEmptyInfo = 2131364041;

    public static final int tvErrorMsg = 2131364046;

    public static final int tvGroupLeftBracket = 2131364060;

    public static final int tvGroupNum = 2131364061;

    public static final int tvGroupRightBracket = 2131364062;

    public static final int tvGroupTitle = 2131364063;

    public static final int tvInstructions = 2131364071;

    public static final int tvInterval = 2131364072;

    public static final int tvLeft = 2131364074;

    public static final int tvLeftTitle = 2131364076;

    public static final int tvLoading = 2131364078;

    public static final int tvLrc = 2131364080;

    public static final int tvLyric = 2131364081;

    public static final int tvMoveThere = 2131364084;

    public static final int tvName = 2131364085;

    public static final int tvNewColumn = 2131364086;

    public static final int tvNoNet = 2131364088;

    public static final int tvNoNetDesc = 2131364089;

    public static final int tvPrivacyPolicy = 2131364100;

    public static final int tvRight = 2131364115;

    public static final int tvRightText = 2131364117;

    public static final int tvSearch = 2131364120;

    public static final int tvSearchNum = 2131364121;

    public static final int tvSelectAll = 2131364123;

    public static final int tvShareCancel = 2131364126;

    public static final int tvShareCode = 2131364127;

    public static final int tvShareDumpLoading = 2131364128;

    public static final int tvShareName = 2131364129;

    public static final int tvSortByDate = 2131364131;

    public static final int tvSortByName = 2131364132;

    public static final int tvSortType = 2131364133;

    public static final int tvSubTitle = 2131364141;

    public static final int tvSubmit = 2131364143;

    public static final int tvSubscribeTab = 2131364144;

    public static final int tvSync = 2131364146;

    public static final int tvTab = 2131364147;

    public static final int tvTime = 2131364152;

    public static final int tvTip = 2131364160;

    public static final int tvTitle = 2131364161;

    public static final int tvTransportProgressInfo = 2131364164;

    public static final int tvTransportRate = 2131364165;

    public static final int tvTransportStatusInfo = 2131364166;

    public static final int tvTransportTitle = 2131364167;

    public static final int tvUnbindBaidu = 2131364168;

    public static final int tv_book_name = 2131364201;

    public static final int tv_content = 2131364237;

    public static final int tv_loading = 2131364352;

    public static final int tv_mine_source = 2131364362;

    public static final int tv_share_from = 2131364453;

    public static final int tv_subscribe = 2131364478;

    public static final int tv_subscribe_tag = 2131364479;

    public static final int tv_subscribe_time = 2131364480;

    public static final int tv_tab = 2131364490;

    public static final int tv_text = 2131364494;

    public static final int tv_title = 2131364510;

    public static final int tvshare = 2131364556;

    public static final int vLine = 2131364592;

    public static final int vLrcBottomGap = 2131364593;

    public static final int vLrcTopGap = 2131364594;

    public static final int vPlaceHolder = 2131364596;

    public static final int vSortTypeGap = 2131364598;

    public static final int vStatusBar = 2131364599;

    public static final int v_indicator = 2131364616;

    public static final int videoView = 2131364637;

    public static final int viewBottomGap = 2131364647;

    public static final int viewPager = 2131364650;

    public static final int viewTop = 2131364651;

    public static final int view_pager = 2131364689;

    public static final int view_pager_content = 2131364691;

    public static final int viewpager = 2131364709;

    public static final int webView = 2131364722;

    private id() {}
  }

  public static final class layout {
    public static final int cloud_drive_activity_baidu = 2131558639;

    public static final int cloud_drive_activity_bind_baidu = 2131558640;

    public static final int cloud_drive_activity_file_move = 2131558641;

    public static final int cloud_drive_activity_home = 2131558642;

    public static final int cloud_drive_activity_local_file_upload = 2131558643;

    public static final int cloud_drive_activity_lyric = 2131558644;

    public static final int cloud_drive_activity_resource_list = 2131558645;

    public static final int cloud_drive_activity_resource_search = 2131558646;

    public static final int cloud_drive_activity_search = 2131558647;

    public static final int cloud_drive_activity_search_baidu = 2131558648;

    public static final int cloud_drive_activity_share = 2131558649;

    public static final int cloud_drive_activity_share_history = 2131558650;

    public static final int cloud_drive_activity_transport = 2131558651;

    public static final int cloud_drive_activity_video_player = 2131558652;

    public static final int cloud_drive_activity_web = 2131558653;

    public static final int cloud_drive_dialog_center_input = 2131558654;

    public static final int cloud_drive_dialog_home_menu = 2131558655;

    public static final int cloud_drive_dialog_lrc_lan = 2131558656;

    public static final int cloud_drive_dialog_share = 2131558657;

    public static final int cloud_drive_dialog_simple = 2131558658;

    public static final int cloud_drive_empty_view = 2131558659;

    public static final int cloud_drive_empty_view_cl = 2131558660;

    public static final int cloud_drive_exo_styled_player_control_view = 2131558661;

    public static final int cloud_drive_exo_styled_player_view = 2131558662;

    public static final int cloud_drive_fragment_file_move = 2131558663;

    public static final int cloud_drive_fragment_first_category = 2131558664;

    public static final int cloud_drive_fragment_home = 2131558665;

    public static final int cloud_drive_fragment_home_source = 2131558666;

    public static final int cloud_drive_fragment_local_file_upload = 2131558667;

    public static final int cloud_drive_fragment_resource_search = 2131558668;

    public static final int cloud_drive_fragment_search_baidu_result = 2131558669;

    public static final int cloud_drive_fragment_search_result = 2131558670;

    public static final int cloud_drive_fragment_share_history = 2131558671;

    public static final int cloud_drive_fragment_transport = 2131558672;

    public static final int cloud_drive_home_source_tab_view = 2131558673;

    public static final int cloud_drive_home_tab_view = 2131558674;

    public static final int cloud_drive_item_book_list = 2131558675;

    public static final int cloud_drive_item_bottom_select_view = 2131558676;

    public static final int cloud_drive_item_common_layout = 2131558677;

    public static final int cloud_drive_item_first_category = 2131558678;

    public static final int cloud_drive_item_lyric = 2131558679;

    public static final int cloud_drive_item_lyric_top_view = 2131558680;

    public static final int cloud_drive_item_refresh_footer = 2131558681;

    public static final int cloud_drive_item_resource = 2131558682;

    public static final int cloud_drive_item_resource_book = 2131558683;

    public static final int cloud_drive_item_second_category = 2131558684;

    public static final int cloud_drive_item_share_history_layout = 2131558685;

    public static final int cloud_drive_item_transport_child_view = 2131558686;

    public static final int cloud_drive_item_transport_group_title_view = 2131558687;

    public static final int cloud_drive_lan_type_item = 2131558688;

    public static final int cloud_drive_layout_bottom_dialog = 2131558689;

    public static final int cloud_drive_layout_bottom_menu = 2131558690;

    public static final int cloud_drive_layout_center_dialog = 2131558691;

    public static final int cloud_drive_layout_empty_view = 2131558692;

    public static final int cloud_drive_layout_loading = 2131558693;

    public static final int cloud_drive_layout_no_net = 2131558694;

    public static final int cloud_drive_layout_no_net_cl = 2131558695;

    public static final int cloud_drive_layout_progress_view = 2131558696;

    public static final int cloud_drive_layout_progress_view_cl = 2131558697;

    public static final int cloud_drive_layout_refresh_footer_view = 2131558698;

    public static final int cloud_drive_layout_refresh_header_view = 2131558699;

    public static final int cloud_drive_layout_sort_dialog = 2131558700;

    public static final int cloud_drive_layout_tab_view = 2131558701;

    public static final int cloud_drive_layout_top_title_view = 2131558702;

    public static final int cloud_drive_layout_transport_custom_tab = 2131558703;

    public static final int cloud_drive_layout_transport_progress_view = 2131558704;

    public static final int cloud_drive_mine_item_book_list = 2131558705;

    public static final int cloud_drive_share_history_custom_tab = 2131558706;

    public static final int cloud_drive_share_interval_item = 2131558707;

    public static final int cloud_drive_source_book_list_activity = 2131558708;

    public static final int cloud_drive_source_mine_activity = 2131558709;

    public static final int cloud_drive_source_mine_fragment = 2131558710;

    public static final int cloud_drive_source_mine_tab_view = 2131558711;

    public static final int cloud_drive_source_second_category_activity = 2131558712;

    private layout() {}
  }

  public static final class raw {
    public static final int audio_loading = 2131820547;

    private raw() {}
  }

  public static final class string {
    public static final int cloud_drive_add_to_mine = 2131886528;

    public static final int cloud_drive_and = 2131886529;

    public static final int cloud_drive_app_name = 2131886530;

    public static final int cloud_drive_as_well_as = 2131886531;

    public static final int cloud_drive_baidu_search_box_hit = 2131886532;

    public static final int cloud_drive_baidu_support_file_type_tips = 2131886533;

    public static final int cloud_drive_bind_agree_toast = 2131886534;

    public static final int cloud_drive_bind_baidu = 2131886535;

    public static final int cloud_drive_bind_baidu_account = 2131886536;

    public static final int cloud_drive_bind_baidu_first_clause = 2131886537;

    public static final int cloud_drive_bind_baidu_second_clause = 2131886538;

    public static final int cloud_drive_bottom_delete = 2131886539;

    public static final int cloud_drive_bottom_make_lrc = 2131886540;

    public static final int cloud_drive_bottom_move = 2131886541;

    public static final int cloud_drive_bottom_rename = 2131886542;

    public static final int cloud_drive_bottom_share = 2131886543;

    public static final int cloud_drive_cancel = 2131886544;

    public static final int cloud_drive_check_net = 2131886545;

    public static final int cloud_drive_children_information_protection = 2131886546;

    public static final int cloud_drive_create_column_failed = 2131886547;

    public static final int cloud_drive_create_column_success = 2131886548;

    public static final int cloud_drive_create_folder_default_text = 2131886549;

    public static final int cloud_drive_delete = 2131886550;

    public static final int cloud_drive_delete_success = 2131886551;

    public static final int cloud_drive_desk_size_confirm = 2131886552;

    public static final int cloud_drive_desk_size_content = 2131886553;

    public static final int cloud_drive_desk_size_tip_title = 2131886554;

    public static final int cloud_drive_dialog_hint_create_dir = 2131886555;

    public static final int cloud_drive_dialog_hint_rename = 2131886556;

    public static final int cloud_drive_dialog_hint_share = 2131886557;

    public static final int cloud_drive_dialog_ok = 2131886558;

    public static final int cloud_drive_dialog_submit_text_create_dir = 2131886559;

    public static final int cloud_drive_dialog_submit_text_rename = 2131886560;

    public static final int cloud_drive_dialog_submit_text_share = 2131886561;

    public static final int cloud_drive_dialog_title_create_dir = 2131886562;

    public static final int cloud_drive_dialog_title_rename = 2131886563;

    public static final int cloud_drive_dialog_title_share = 2131886564;

    public static final int cloud_drive_download_all = 2131886565;

    public static final int cloud_drive_download_tip_cancel = 2131886566;

    public static final int cloud_drive_download_tip_confirm = 2131886567;

    public static final int cloud_drive_download_tip_content = 2131886568;

    public static final int cloud_drive_download_tip_title = 2131886569;

    public static final int cloud_drive_edit = 2131886570;

    public static final int cloud_drive_error_group_title = 2131886571;

    public static final int cloud_drive_error_retry_all = 2131886572;

    public static final int cloud_drive_file_move_failed = 2131886573;

    public static final int cloud_drive_file_move_failed_deep_overflow = 2131886574;

    public static final int cloud_drive_file_move_failed_same_column = 2131886575;

    public static final int cloud_drive_file_move_failed_same_parent_column = 2131886576;

    public static final int cloud_drive_file_move_move = 2131886577;

    public static final int cloud_drive_file_move_new_column = 2131886578;

    public static final int cloud_drive_file_move_success = 2131886579;

    public static final int cloud_drive_file_move_title = 2131886580;

    public static final int cloud_drive_file_title_exit = 2131886581;

    public static final int cloud_drive_file_upload_error_file_not_exist = 2131886582;

    public static final int cloud_drive_file_upload_error_music_file_size = 2131886583;

    public static final int cloud_drive_file_upload_error_video_file_size = 2131886584;

    public static final int cloud_drive_file_upload_title = 2131886585;

    public static final int cloud_drive_get_share_tip = 2131886586;

    public static final int cloud_drive_home_menu_create_file = 2131886587;

    public static final int cloud_drive_home_menu_upload_cloud_file = 2131886588;

    public static final int cloud_drive_home_menu_upload_local_file = 2131886589;

    public static final int cloud_drive_home_menu_upload_share_file = 2131886590;

    public static final int cloud_drive_home_tab_title = 2131886591;

    public static final int cloud_drive_home_title = 2131886592;

    public static final int cloud_drive_instructions_for_use = 2131886593;

    public static final int cloud_drive_left_bracket = 2131886594;

    public static final int cloud_drive_load_again = 2131886595;

    public static final int cloud_drive_loading = 2131886596;

    public static final int cloud_drive_local_file_add_failed = 2131886597;

    public static final int cloud_drive_local_file_select = 2131886598;

    public static final int cloud_drive_local_file_upload_tip = 2131886599;

    public static final int cloud_drive_lrc_lan_title = 2131886600;

    public static final int cloud_drive_max_group_task_count = 2131886601;

    public static final int cloud_drive_max_single_group_task_count = 2131886602;

    public static final int cloud_drive_move_has_child_folder = 2131886603;

    public static final int cloud_drive_net_error = 2131886604;

    public static final int cloud_drive_pause_all = 2131886605;

    public static final int cloud_drive_privacy_policy = 2131886606;

    public static final int cloud_drive_privacy_policy_ = 2131886607;

    public static final int cloud_drive_read = 2131886608;

    public static final int cloud_drive_rename_failed = 2131886609;

    public static final int cloud_drive_rename_success = 2131886610;

    public static final int cloud_drive_resource_search_hint = 2131886611;

    public static final int cloud_drive_resource_search_result = 2131886612;

    public static final int cloud_drive_resource_search_subscribe = 2131886613;

    public static final int cloud_drive_resource_search_subscribed = 2131886614;

    public static final int cloud_drive_resource_search_unsubscribe = 2131886615;

    public static final int cloud_drive_resource_subject_chinese = 2131886616;

    public static final int cloud_drive_resource_subject_english = 2131886617;

    public static final int cloud_drive_resource_subscribe = 2131886618;

    public static final int cloud_drive_resource_subscribe_failed = 2131886619;

    public static final int cloud_drive_resource_subscribe_success = 2131886620;

    public static final int cloud_drive_resource_unsubscribe = 2131886621;

    public static final int cloud_drive_retry_all = 2131886622;

    public static final int cloud_drive_right_bracket = 2131886623;

    public static final int cloud_drive_search = 2131886624;

    public static final int cloud_drive_search_box_hit = 2131886625;

    public static final int cloud_drive_search_cloud = 2131886626;

    public static final int cloud_drive_search_current = 2131886627;

    public static final int cloud_drive_search_empty = 2131886628;

    public static final int cloud_drive_search_result = 2131886629;

    public static final int cloud_drive_search_sort_by_date = 2131886630;

    public static final int cloud_drive_search_sort_by_date_text = 2131886631;

    public static final int cloud_drive_search_sort_by_name = 2131886632;

    public static final int cloud_drive_search_sort_by_name_text = 2131886633;

    public static final int cloud_drive_search_sort_type = 2131886634;

    public static final int cloud_drive_select_all = 2131886635;

    public static final int cloud_drive_server_error = 2131886636;

    public static final int cloud_drive_server_error_500 = 2131886637;

    public static final int cloud_drive_share_cancel = 2131886638;

    public static final int cloud_drive_share_code_error = 2131886639;

    public static final int cloud_drive_share_code_result = 2131886640;

    public static final int cloud_drive_share_copy_success = 2131886641;

    public static final int cloud_drive_share_copy_text = 2131886642;

    public static final int cloud_drive_share_dialog_cancel = 2131886643;

    public static final int cloud_drive_share_dialog_cancel_failed = 2131886644;

    public static final int cloud_drive_share_dialog_cancel_success = 2131886645;

    public static final int cloud_drive_share_dialog_content = 2131886646;

    public static final int cloud_drive_share_dialog_ok = 2131886647;

    public static final int cloud_drive_share_dialog_title = 2131886648;

    public static final int cloud_drive_share_dump_failed = 2131886649;

    public static final int cloud_drive_share_dump_loading = 2131886650;

    public static final int cloud_drive_share_dump_success = 2131886651;

    public static final int cloud_drive_share_failed = 2131886652;

    public static final int cloud_drive_share_history_forever = 2131886653;

    public static final int cloud_drive_share_history_invalid = 2131886654;

    public static final int cloud_drive_share_history_valid = 2131886655;

    public static final int cloud_drive_share_interval_forever = 2131886656;

    public static final int cloud_drive_share_interval_other = 2131886657;

    public static final int cloud_drive_share_mine = 2131886658;

    public static final int cloud_drive_share_net_error = 2131886659;

    public static final int cloud_drive_share_select_all = 2131886660;

    public static final int cloud_drive_share_select_title = 2131886661;

    public static final int cloud_drive_share_submit_1 = 2131886662;

    public static final int cloud_drive_share_submit_2 = 2131886663;

    public static final int cloud_drive_share_tab_1 = 2131886664;

    public static final int cloud_drive_share_tab_2 = 2131886665;

    public static final int cloud_drive_share_tab_3 = 2131886666;

    public static final int cloud_drive_share_tip = 2131886667;

    public static final int cloud_drive_share_title_1 = 2131886668;

    public static final int cloud_drive_share_title_2 = 2131886669;

    public static final int cloud_drive_source_empty = 2131886670;

    public static final int cloud_drive_source_mine = 2131886671;

    public static final int cloud_drive_source_mine_empty = 2131886672;

    public static final int cloud_drive_source_search_box_hit = 2131886673;

    public static final int cloud_drive_source_subscribe_failure = 2131886674;

    public static final int cloud_drive_source_tab_title = 2131886675;

    public static final int cloud_drive_source_unsubscribe_failure = 2131886676;

    public static final int cloud_drive_source_unsubscribe_success = 2131886677;

    public static final int cloud_drive_special_char_tip = 2131886678;

    public static final int cloud_drive_subscribe_commit_subtitle = 2131886679;

    public static final int cloud_drive_subscribe_commit_title = 2131886680;

    public static final int cloud_drive_terms_of_service = 2131886681;

    public static final int cloud_drive_text_lrc = 2131886682;

    public static final int cloud_drive_text_lrc_create = 2131886683;

    public static final int cloud_drive_tip_permission_need_storage = 2131886684;

    public static final int cloud_drive_title_share = 2131886685;

    public static final int cloud_drive_transport_cancel = 2131886686;

    public static final int cloud_drive_transport_edit = 2131886687;

    public static final int cloud_drive_transport_empty_no_task = 2131886688;

    public static final int cloud_drive_transport_sync = 2131886689;

    public static final int cloud_drive_transport_tab_title = 2131886690;

    public static final int cloud_drive_transport_title = 2131886691;

    public static final int cloud_drive_transporting = 2131886692;

    public static final int cloud_drive_un_accept_create_column = 2131886693;

    public static final int cloud_drive_unbind_baidu_account = 2131886694;

    public static final int cloud_drive_unsubscribe_commit_subtitle = 2131886695;

    public static final int cloud_drive_unsubscribe_commit_title = 2131886696;

    public static final int cloud_drive_upload_group_title = 2131886697;

    public static final int cloud_drive_upload_pause_all = 2131886698;

    public static final int cloud_drive_upload_start_all = 2131886699;

    public static final int cloud_drive_upload_status_uploading = 2131886700;

    public static final int cloud_drive_upload_status_wait = 2131886701;

    public static final int cloud_drive_upload_tab_title = 2131886702;

    public static final int cloud_drive_video_play_error = 2131886703;

    private string() {}
  }

  public static final class style {
    public static final int CloudDriveRoundedImageStyle = 2131951940;

    public static final int CloudDrive_Animation_Alpha = 2131951933;

    public static final int CloudDrive_Animation_SlideBottom = 2131951934;

    public static final int CloudDrive_Horizontal_Progressbar = 2131951935;

    public static final int CloudDrive_SimpleDialog = 2131951936;

    public static final int CloudDrive_Theme_AppCompat_Light_NoActionBar_Transparent = 2131951937;

    public static final int CloudDrive_Theme_Light_NoTitle_Dialog = 2131951938;

    public static final int CloudDrive_Theme_YouDaoCloudDrive = 2131951939;

    private style() {}
  }

  public static final class styleable {
    public static final int CloudDriveDragView_cloudDriveAnimationTime = 0;

    public static final int CloudDriveDragView_cloudDriveBackgroundColor = 1;

    public static final int CloudDriveDragView_cloudDriveBounce = 2;

    public static final int CloudDriveDragView_cloudDriveDragHeight = 3;

    public static final int CloudDriveDragView_cloudDriveDragWidth = 4;

    public static final int CloudDriveDragView_cloudDriveForegroundImage = 5;

    public static final int CloudDriveDragView_cloudDriveMarginBottom = 6;

    public static final int CloudDriveDragView_cloudDriveMarginLeft = 7;

    public static final int CloudDriveDragView_cloudDriveMarginRight = 8;

    public static final int CloudDriveDragView_cloudDriveMarginTop = 9;

    public static final int CloudDriveDragView_cloudDriveWelt = 10;

    public static final int CloudDriveIndicatorTextView_cloudDriveIndicatorBottomHeight = 0;

    public static final int CloudDriveIndicatorTextView_cloudDriveIndicatorBottomWidth = 1;

    public static final int CloudDriveIndicatorTextView_cloudDriveIndicatorLeftHeight = 2;

    public static final int CloudDriveIndicatorTextView_cloudDriveIndicatorLeftWidth = 3;

    public static final int CloudDriveIndicatorTextView_cloudDriveIndicatorRightHeight = 4;

    public static final int CloudDriveIndicatorTextView_cloudDriveIndicatorRightWidth = 5;

    public static final int CloudDriveIndicatorTextView_cloudDriveIndicatorTopHeight = 6;

    public static final int CloudDriveIndicatorTextView_cloudDriveIndicatorTopWidth = 7;

    public static final int CloudDriveIndicatorTextView_cloudDriveIsAlignCenter = 8;

    public static final int CloudDriveTitleView_cloudDriveBadgeVisible = 0;

    public static final int CloudDriveTitleView_cloudDriveLeftBackground = 1;

    public static final int CloudDriveTitleView_cloudDriveLeftIconVisible = 2;

    public static final int CloudDriveTitleView_cloudDriveLeftTitleText = 3;

    public static final int CloudDriveTitleView_cloudDriveMoreIconVisible = 4;

    public static final int CloudDriveTitleView_cloudDriveRightBackground = 5;

    public static final int CloudDriveTitleView_cloudDriveRightIconVisible = 6;

    public static final int CloudDriveTitleView_cloudDriveRightText = 7;

    public static final int CloudDriveTitleView_cloudDriveRightTextVisible = 8;

    public static final int CloudDriveTitleView_cloudDriveSearchBoxVisible = 9;

    public static final int CloudDriveTitleView_cloudDriveShowLeftTitle = 10;

    public static final int CloudDriveTitleView_cloudDriveSortIconVisible = 11;

    public static final int CloudDriveTitleView_cloudDriveTitleText = 12;

    public static final int CloudDriveTransportProgressView_cloudDriveTransportProgressTitle = 0;

    public static final int CloudDriveTransportProgressView_cloudDriveTransportStatus = 1;

    public static final int[] CloudDriveDragView = new int[] {
      2130969056, 2130969057, 2130969059, 2130969060, 2130969061, 2130969062, 2130969075, 2130969076, 2130969077, 2130969078, 2130969090
    };

    public static final int[] CloudDriveIndicatorTextView = new int[] {
      2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071
    };

    public static final int[] CloudDriveTitleView = new int[] {
      2130969058, 2130969072, 2130969073, 2130969074, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087
    };

    public static final int[] CloudDriveTransportProgressView = new int[] {
      2130969088, 2130969089
    };

    private styleable() {}
  }
}
