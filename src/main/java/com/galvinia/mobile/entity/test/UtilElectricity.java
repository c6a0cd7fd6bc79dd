/*
 * Plain electrical formulas over doubles, a coil inductance estimate in μH, and a converter from
 * an inductance string to colour-band codes. The color method works in four steps. It normalises
 * the text to μH, pulls out the significant digits and where the decimal point sits, and turns
 * that into a power-of-ten multiplier. It then maps the digits and the multiplier through the
 * InductanceColor lookup tables into InductanceColorResult objects. Each result rebuilds its value
 * from its bands through value(), and format goes the other way, printing a μH number with a unit
 * suffix.
 */
package com.galvinia.mobile.entity.test;

import com.galvinia.mobile.comm.utils.LogUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 电学计算Util类
 *
 */
public class UtilElectricity {

    /**
     * 计算电容值
     * @param quantityOfElectricity 电量
     * @param voltage 电压
     * @return
     */
    public double calculateCapacitance(double quantityOfElectricity, double voltage){
        // Rearranges Q = C·V into C = Q / V. A zero voltage gives infinity or NaN under IEEE
        // double rules rather than an exception.
        return quantityOfElectricity / voltage;
    }

    /**
     * 计算电容容抗
     * @param frequency 频率
     * @param capacitance 电容值
     * @return
     */
    public double calculateCapacitanceResistance(double frequency, double capacitance){
        // Xc = 1 / (2πfC). For example, f = 50 and C = 20 give 1 / 6283.19 ≈ 1.59e-4. A zero
        // frequency or capacitance gives infinity.
        return 1/(frequency * 2 * Math.PI * capacitance);
    }

    /**
     * 计算电波传播速度
     * @param frequence 频率
     * @param wavelength 波长
     * @return
     */
    public double calculateWaveSpeed(double frequence, double wavelength){
        // v = f·λ. The unit of the result follows the units passed in.
        return frequence * wavelength;
    }

    /**
     * 计算交流串联电阻
     * @return
     */
    public double calculateACSerialResistance(){
        return 0D;
    }

    /**
     * 计算交流并联电阻
     * @return
     */
    public double calculateACParallelResistance(){
        return 0D;
    }

    /**
     * 计算欧姆定律电阻
     * @param voltage 电压
     * @param current 电流
     * @return
     */
    public double calculateOhmResistance(double voltage, double current){
        // R = V / I. A zero current gives infinity or NaN instead of throwing.
        return voltage / current;
    }

    /**
     * 计算电阻值公式
     * @param resistivity 电阻率 (或 电阻系数：铜：1.7 x 10^-8 ；银：1.6 x 10一8 ；金：2.2 x 10 -8 ；铝：2.9 x 10一8 ；钨：5.5 x 10一8 ；铁：9.7 x 10一8；铂：10.7 x 10一8；锰铜合金：44 x 10一8；镍铜合金：50 x 10一8；镍铬合金：100 x 10一8；碳：2650 x 10一8；）
     * @param length 导线的长度
     * @param areas 横截面的面积
     * @return
     */
    public double calculateResistance(double resistivity, double length, double areas){
        // R = ρ·L / A, so the units must agree. For example, copper at 1.7e-8 Ω·m, 1 m long, with
        // 1e-6 m² cross-section, gives 0.017 Ω.
        return resistivity * length / areas;
    }

    /**
     * 计算ICNE555振荡频率
     * @return
     */
    public double calculateICNE555(){
        return 0D;
    }

    /**
     * 计算ICLM317输出电压
     * @return
     */
    public double calculateICLM317(){
        return 0D;
    }

    /**
     * 计算AC滤波器
     * @return
     */
    public double calculateACFilters(){
        return 0D;
    }

    /**
     * 计算电池放电时长
     * @param capacity 容量
     * @param current 电流
     * @return
     */
    public double batteryDischarge(double capacity, double current){
        // Time is capacity divided by current, in whatever units the inputs share. For example,
        // 2000 mAh / 500 mA = 4 h.
        return capacity / current;
    }

    /**
     * 计算任意公式
     * @return
     */
    public double calculate(){
        return 0D;
    }

    /**
     * 电容能量计算
     * @param capacitance 电容
     * @param voltage 电压
     * @return energy 能量
     */
    public double calculateCapacitanceEnergy(double capacitance, double voltage){
        // E = ½·C·V². For example, 0.001 F at 10 V gives 0.05 J.
        return 0.5 * capacitance * Math.pow(voltage, 2);
    }

    /**
     * 漆包线电感量计算,单位（μH）
     *
     * @param mCircleDiameter
     *            线圈直径（10^-2米）
     * @param mCircleLength
     *            线圈长度 （10^-2米）
     * @param mCircleNumbers
     *            线圈匝数
     * @return 电感量 （μH）
     */
    public  double calculateInductance(double mCircleDiameter, double mCircleLength, double mCircleNumbers) {
        // Logs diameter·π·turns, which is the wire length wound (circumference times turns) in the
        // input unit.
        LogUtils.log(mCircleDiameter * Math.PI * mCircleNumbers);
        // The diameter and length come in as 10^-2 m and are scaled to metres here, so every later
        // term is in SI units.
        double sD = Math.pow(10, -2) * mCircleDiameter;//线圈直径
        double sL = Math.pow(10, -2) * mCircleLength;//线圈长度
        double sR = (sD) / 2;
        // Permeability of free space, μ0 = 4π×10⁻⁷ H/m.
        double sU = 4 * Math.PI * Math.pow(10, -7);
        // Diameter-to-length ratio. It chooses between the two formulas below and feeds the
        // correction factor.
        double sC = (2 * sR) / sL;
        // sAK is a correction factor built as a ratio of two polynomials in sC². When sC is 0,
        // both polynomials equal 1.
        double sK1 = 1+(0.383901 + 0.017108 * (sC * sC))*(sC * sC);
        double sK2 = 1+(0.258952 * (sC * sC));
        double sAK = sK1 / sK2;
        //0.4244131815783876 ≈ 4/(3π)
        double sH1= sU * mCircleNumbers * mCircleNumbers * Math.PI * sR * sR * (sAK - sC * 0.4244131815783876);
        // Logarithmic form that depends on sC; it is used only when the coil is shorter than its
        // diameter.
        double sH2 = sU * mCircleNumbers * mCircleNumbers * sR * (((Math.log(sC * 4) - 0.5) * sAK) + (0.093842 + (0.002029-0.000801*(sC * sC))*(sC * sC))*(sC * sC));
        double sH;
        // sC ≤ 1 means length ≥ diameter, so the area-over-length form sH1 / sL applies. Otherwise
        // the result comes from sH2.
        if (sC <= 1) {
            sH = sH1 / sL;
        } else {
            sH = sH2;
        }
        // Converts henries to μH.
        double a = sH * Math.pow(10, 6);
        DecimalFormat decimalFormat = new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.US));
        //设置小数点的位数 #(....) 0(0000)
        int i = (int) (Math.log(a) / Math.log(10));
        decimalFormat.setMaximumFractionDigits(Math.max(0, 3 - i));
        // The formatter uses Locale.US symbols, so the decimal separator is always '.', which
        // Double.parseDouble accepts.
        return Double.parseDouble(decimalFormat.format(a));
    }

    /**
     * 色标解析
     * @param value
     * @return
     */
    public List<InductanceColorResult> color(String value) throws RuntimeException{
        List<InductanceColorResult> colorResults = new ArrayList<>();
        //优先尝试mH,然后μH,最后H
        String s = String.valueOf(value);
        double sV = 0.0D;
        // "mH" and "μH" are tested before the bare "H" because both contain "H". Every branch
        // converts to μH, so "4.7mH" becomes 4700. Text with no recognised unit leaves sV at 0.
        // Text that is not numeric once the unit is removed makes parseDouble throw
        // NumberFormatException.
        if (s.contains("mH")){
            sV = Double.parseDouble(s.replace("mH", ""))*1000;
        }else if (s.contains("μH")){
            sV = Double.parseDouble(s.replace("μH", ""));
        }else if (s.contains("nH")){
            throw new RuntimeException("色标不支持纳亨(nH)");
        }else if (s.contains("H")){
            sV = Double.parseDouble(s.replace("H", ""))*1000000;
        }
        // Clamps to the range 0.01 … 9 900 000 μH. This keeps the multiplier derived below within
        // the MULTIPLE table.
        if (sV < 0.01) {
            sV = 0.01;
        }
        if (sV > 9900000) {
            sV = 9900000D;
        }
        List<Character> sN = new ArrayList<Character>() {};
        // Rounds to at most two decimals. For example, 4700 becomes "4700" and 0.47 becomes
        // "0.47".
        DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        String sValue = decimalFormat.format(sV);
        LogUtils.log("sValue:" + sValue);
        int sD = -1;
        boolean isStart = false;
        // Leading zeros are skipped until the first non-zero character. After that every digit is
        // kept, including trailing zeros. sD becomes the index of the '.' when a digit came before
        // it, 0 when the '.' is the first counted character (value below 1), and stays −1 when
        // there is no point. For example, "4700" gives [4,7,0,0] with sD −1, "4.7" gives [4,7]
        // with sD 1, and "0.05" gives [0,5] with sD 0.
        for (int i = 0;i<sValue.length();i++){
            Character sT = sValue.charAt(i);
            //如果计数存在,或者当前字符不是0,进入计数开始
            if (isStart || '0' != sT){
                if ('.' == sT){
                    //如果计算已开始(已经有值开始计数),直接赋值小数点
                    if (isStart){
                        sD = i;
                    }else {
                        sD = 0;
                    }
                }else {
                    sN.add(sT);
                }
                //确认计数存在
                isStart = true;
            }
        }
        //存在小数点
        double sM = 1;
        // Value below 1: keep at most two digits, and the multiplier is 10^-count. For example,
        // "0.47" gives 0.01, so 47 × 0.01.
        if (sD == 0){
            if ((-Math.abs(sN.size())) < -2){
                sN = sN.subList(0, 2);
            }
            sM = Math.pow(10, -Math.abs(sN.size()));
        }else if(sD > 0){
            // The point sits after sD leading digits and only two bands are used, so the shift is
            // sD − min(count, 2). For example, "4.7" gives 10^-1 and "47.5" gives 10^0. Digits
            // beyond the second are dropped, not rounded.
            sM = Math.pow(10, sD - Math.min(sN.size(), 2));
        }else if (sN.size() > 2){
            // Integer with more than two digits: the multiplier is 10^(count − 2). For example,
            // "4700" gives 100, so 47 × 100.
            sM = Math.pow(10, Math.min(sN.size() - 2, 100000.0));
        }else {
            sM = Math.pow(10, 0);
        }
        InductanceColor sColorV1 = InductanceColor.BLACK;
        InductanceColor sColorV2 = InductanceColor.BLACK;
        InductanceColor sColorV3;
        InductanceColor sColorV4 = InductanceColor.SILVER;
        // The first two digits become bands 1 and 2, and the fourth band is always SILVER.
        // colorFromMultiple throws when sM is not one of the MULTIPLE values.
        if (sN.size() > 1){
            sColorV1 = InductanceColor.colorFromValue(Integer.parseInt(String.valueOf(sN.get(0))));
            sColorV2 = InductanceColor.colorFromValue(Integer.parseInt(String.valueOf(sN.get(1))));
            sColorV3 = InductanceColor.colorFromMultiple(sM);
            colorResults.add(new InductanceColorResult(InductanceColorType.FOUR, sColorV1, sColorV2, sColorV3, sColorV4));
        }else if (sN.size() > 0){
            // A single digit is shown as black-then-digit. For example, "0.5" gives BLACK, 5,
            // ×0.1. When sM > 0.01, a second reading (digit, BLACK, sM/10) is inserted at the
            // front, for example 5, 0, ×0.01. The guard keeps sM/10 from falling below SILVER's
            // 0.01.
            sColorV2 = InductanceColor.colorFromValue(Integer.parseInt(String.valueOf(sN.get(0))));
            sColorV3 = InductanceColor.colorFromMultiple(sM);
            colorResults.add(new InductanceColorResult(InductanceColorType.FOUR, sColorV1, sColorV2, sColorV3, sColorV4));
            if (sM > 0.01){
                //单个读数时另给一组以黑色作第二环的色标
                colorResults.add(0, new InductanceColorResult(InductanceColorType.FOUR, sColorV2, InductanceColor.BLACK, InductanceColor.colorFromMultiple(sM*0.1), sColorV4));
            }
        }
        return colorResults;
    }

    private boolean isNumber(String value){
        Pattern pattern = Pattern.compile("^\\d$");
        return pattern.matcher(value).matches();
    }

    private boolean isThreeNumber(){


        return false;
    }

    /**
     * The input is in μH. Above 999 999 it is shown in H, above 999 in mH, below 1 in nH, and
     * otherwise in μH. For example, 4700 gives "4.7mH" and 0.5 gives "500nH".
     */
    public String format(double value){
        if (value > 999999){
            return String.format("%1$sH", wrapDouble(value / 1000000));
        }else if (value > 999){
            return String.format("%1$smH", wrapDouble(value/ 1000));
        }else{
            if (value < 1){
                return String.format("%1$snH", wrapDouble(value*1000));
            }else{
                return String.format("%1$sμH", wrapDouble(value));
            }
        }
    }

    public String wrapDouble(Double value){
        // Up to three decimals, using the default locale's symbols, unlike the Locale.US formats
        // in color and calculateInductance.
        return new DecimalFormat("#.###").format(value);
    }

    public void read(){
        LogUtils.log(calculateCapacitanceResistance(50, 20));
    }

    public double value(InductanceColor color1, InductanceColor color2, InductanceColor colorMultile, InductanceColor colorRange){
        // (10·first digit + second digit) × multiplier. colorRange does not enter the result. For
        // example, BROWN, BLACK, RED gives 10 × 100 = 1000.
        return (10 * color1.getValue() + color2.getValue()) * colorMultile.getMultiple();
    }

    /**
     * Each colour carries a Chinese and an English name, a display colour int, a digit value, a
     * multiplier and a tolerance fraction. A −1 marks a role the colour does not play, and the
     * VALUES, MULTIPLE and RANGE arrays leave out exactly those colours.
     */
    public enum InductanceColor{
        BLACK("黑", "Black", 0xFF000000,0,1D,0.2),
        BROWN("棕", "Brown", 0xff96673c,1,10D,0.01),
        RED("红", "Red", 0xffff0000,2,100D,0.02),
        ORANGE("橙", "Orange", 0xfff66921,3,1000D,-1),
        YELLOW("黄", "Yellow", 0xffffff00,4,10000D,-1),
        GREEN("绿", "Green", 0xff00ff00,5,100000D,0.005),
        BLUE("蓝", "Blue", 0xff0000ff,6,-1D,0.0025),
        PURPLE("紫", "Purple", 0xffcf1fce,7,-1D,0.001),
        GRAY("灰", "Gray", 0xff888888,8,-1D,0.0005),
        WHITE("白", "White", 0xffffffff,9,-1D,-1),
        GOLDEN("金", "Golden", 0xfff8d143,-1,0.1,0.05),
        SILVER("银", "Silver", 0xffced1cb,-1,0.01,0.1);
        private String nameColor;
        private String nameColorEn;
        private int color;
        private int value;
        private double multiple;
        private double range;

        InductanceColor(String nameColor, String nameColorEn, int color, int value, double multiple, double range){
            this.nameColor = nameColor;
            this.nameColorEn = nameColorEn;
            this.color = color;
            this.value = value;
            this.multiple = multiple;
            this.range = range;
        }

        /**
         * Ordered so that the array index equals the digit, which colorFromValue relies on.
         */
        public static InductanceColor[] VALUES = new InductanceColor[]{
                BLACK,
                BROWN,
                RED,
                ORANGE,
                YELLOW,
                GREEN,
                BLUE,
                PURPLE,
                GRAY,
                WHITE,
        };

        public static InductanceColor[] MULTIPLE = new InductanceColor[]{
                SILVER,
                GOLDEN,
                BLACK,
                BROWN,
                RED,
                ORANGE,
                YELLOW,
                GREEN,
        };

        /**
         * The order matters only for ties in colorFromRange, where the earlier entry wins because
         * the comparison is strict.
         */
        public static InductanceColor[] RANGE = new InductanceColor[]{
                BLACK,
                SILVER,
                BROWN,
                RED,
                GOLDEN,
                GREEN,
                PURPLE,
                BLUE,
                GRAY,
        };

        /**
         * 根据倍率返回色标
         * @param multiple
         * @return
         * @throws RuntimeException 倍率值超出范围
         */
        public static InductanceColor colorFromMultiple(double multiple) throws RuntimeException{
            // Both sides go through the same "#.##" format, so values such as Math.pow(10, -1)
            // still match GOLDEN's 0.1 despite floating-point noise. Multipliers below 0.005
            // format as "0" and match nothing, and an unmatched value throws.
            DecimalFormat df = new DecimalFormat("#.##");
            String sMultiple = df.format(multiple);
            for (InductanceColor color : MULTIPLE){
                //由于浮点数概念模糊,统一不使用==直接比较
                if (sMultiple.equals(df.format(color.multiple))){
                    return color;
                }
            }
            throw new RuntimeException(String.format("倍率值(%1$s)超出范围", new DecimalFormat("#.##").format(multiple)));
        }

        /**
         * 根据电阻色标返回电阻误差范围色
         * @param result
         * @param value
         * @return
         * @throws RuntimeException
         */
        public static InductanceColor colorFromRange(double result, double value) throws RuntimeException{
            //默认值为银色
            InductanceColor sV = InductanceColor.SILVER;
            // Chooses the tolerance colour whose value·(1 + range) lies closest to result.
            // Starting from Double.MAX_VALUE lets the first colour always win the first
            // comparison, so SILVER survives only when every distance is NaN. For example, result
            // 105 with value 100 picks GOLDEN, whose distance is 0.
            InductanceColor [] sA = InductanceColor.RANGE;
            double sR = Double.MAX_VALUE;
            for (InductanceColor color : sA){
                //取与结果最接近的误差色
                double sT = Math.abs(result - value * (color.range + 1));
                if (sT < sR){
                    sR = sT;
                    sV = color;
                }
            }
            return sV;
        }

        public static InductanceColor colorFromValue(int value){
            // Digits outside 0–9 throw, because VALUES has only ten entries.
            if (value <0 || value > 9){
                throw new RuntimeException("读数超出范围");
            }
            return VALUES[value];
        }

        public int getColor() {
            return color;
        }

        public double getMultiple() {
            return multiple;
        }

        public String getNameColor() {
            return nameColor;
        }

        public String getNameColorEn() {
            return nameColorEn;
        }

        public double getRange() {
            return range;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * An inner, non-static class, so each instance needs an enclosing UtilElectricity; color()
     * supplies it implicitly. color4 holds the tolerance band.
     */
    public class InductanceColorResult {
        InductanceColorType type;
        InductanceColor color1;
        InductanceColor color2;
        InductanceColor color3;
        InductanceColor color4;

        public InductanceColorResult(InductanceColorType type, InductanceColor color1, InductanceColor color2, InductanceColor color3, InductanceColor color4){
            this.type = type;
            this.color1 = color1;
            this.color2 = color2;
            this.color3 = color3;
            this.color4 = color4;
        }

        @Override
        public String toString() {
            StringBuilder sb = null;
            // THREE prints the two digit bands and the multiplier. FOUR adds the tolerance band,
            // and both finish with the value computed by value(). A null type makes the switch
            // throw NullPointerException.
            switch (type){
                case THREE :
                    sb = new StringBuilder();
                    sb.append("{")
                            .append(color1.getNameColor())
                            .append(": ")
                            .append(color1.getValue())
                            .append(",")
                            .append(color2.getNameColor())
                            .append(": ")
                            .append(color2.getValue())
                            .append(",")
                            .append(color3.getNameColor())
                            .append(": ")
                            .append(color3.getMultiple())
                            .append(" L=")
                            .append(value(color1, color2, color3, color4))
                            .append("}");
                    return sb.toString();
                case FOUR:
                    sb = new StringBuilder();
                    sb.append("{")
                            .append(color1.getNameColor())
                            .append(": ")
                            .append(color1.getValue())
                            .append(",")
                            .append(color2.getNameColor())
                            .append(": ")
                            .append(color2.getValue())
                            .append(",")
                            .append(color3.getNameColor())
                            .append(": ")
                            .append(color3.getMultiple())
                            .append(",")
                            .append(color4.getNameColor())
                            .append(": ")
                            .append(color4.getRange())
                            .append(" L=")
                            .append(value(color1, color2, color3, color4))
                            .append("}");
                    return sb.toString();
            }
            return super.toString();
        }

        public double value(InductanceColor color1, InductanceColor color2, InductanceColor colorMultile, InductanceColor colorRange){
            // Same formula as the outer value method. This copy is the one toString calls.
            return (10 * color1.getValue() + color2.getValue()) * colorMultile.getMultiple();
        }
    }
    public enum InductanceColorType{
        //三色环,四色环
        THREE, FOUR;
    }
}
