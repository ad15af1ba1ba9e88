package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Light and dark color palettes used by the app theme.
 */
public abstract class ColorPalettes {
    /**
     * The values are passed to AppColors by position, so their order must match its constructor
     * parameters. The Color(int) entries fit in an int. The rest exceed Integer.MAX_VALUE and need
     * long literals.
     */
    public static final AppColors light = new AppColors(ColorKt.Color(4278214575L), ColorKt.Color(4294309365L), ColorKt.Color(4292142079L), ColorKt.Color(4278197306L),
            ColorKt.Color(4286077184L), ColorKt.Color(4294967295L), ColorKt.Color(4294959006L), ColorKt.Color(4280687104L), ColorKt.Color(4278215827L),
            ColorKt.Color(4294967295L), ColorKt.Color(4291487487L), ColorKt.Color(4278197808L), ColorKt.Color(4290386458L), ColorKt.Color(4294967295L),
            ColorKt.Color(4294957782L), ColorKt.Color(4282449922L), ColorKt.Color(4285822847L), ColorKt.Color(4294508031L), ColorKt.Color(4278198053L),
            ColorKt.Color(4294508031L), ColorKt.Color(4278198053L), ColorKt.Color(4292928236L), ColorKt.Color(4282599246L), ColorKt.Color(4278203967L),
            ColorKt.Color(4292278015L), ColorKt.Color(4289054975L), ColorKt.Color(4278214575L), ColorKt.Color(4291020495L), ColorKt.Color(4278190080L),
            ColorKt.Color(4283519313L), ColorKt.Color(4281282351L), ColorKt.Color(4279505940L), ColorKt.Color(4293848557L), ColorKt.Color(4294375158L),
            ColorKt.Color(4294375158L), ColorKt.Color(201326592), ColorKt.Color(436207616), ColorKt.Color(855638016), ColorKt.Color(1291845632),
            ColorKt.Color(1711276032), ColorKt.Color(2147483648L), ColorKt.Color(2566914048L), ColorKt.Color(3003121664L), ColorKt.Color(3422552064L),
            ColorKt.Color(3858759680L), ColorKt.Color(4285787000L), ColorKt.Color(4293818993L), ColorKt.Color(4285970926L), ColorKt.Color(4293710208L),
            ColorKt.Color(3870536627L), ColorKt.Color(4292927712L), ColorKt.Color(4294967295L), ColorKt.Color(4293916415L));
    /**
     * This must list the same number of values as light, in the same positional order, so
     * each slot means the same thing in both themes.
     */
    public static final AppColors dark = new AppColors(ColorKt.Color(4294622464L), ColorKt.Color(4282330624L), ColorKt.Color(4284171008L), ColorKt.Color(4294959006L),
            ColorKt.Color(4294622464L), ColorKt.Color(4282330624L), ColorKt.Color(4284171008L), ColorKt.Color(4294959006L), ColorKt.Color(4287483391L),
            ColorKt.Color(4278203471L), ColorKt.Color(4278209392L), ColorKt.Color(4291487487L), ColorKt.Color(4294948011L), ColorKt.Color(4285071365L),
            ColorKt.Color(4287823882L), ColorKt.Color(4294957782L), ColorKt.Color(4287467929L), ColorKt.Color(4278198053L), ColorKt.Color(4289130239L),
            ColorKt.Color(4278198053L), ColorKt.Color(4294967295L), ColorKt.Color(4282599246L), ColorKt.Color(4291020495L), ColorKt.Color(4289130239L),
            ColorKt.Color(4278198053L), ColorKt.Color(4278214575L), ColorKt.Color(4289054975L), ColorKt.Color(4282599246L), ColorKt.Color(4278190080L),
            ColorKt.Color(4286743170L), ColorKt.Color(4291677645L), ColorKt.Color(4294967295L), ColorKt.Color(4281084972L), ColorKt.Color(4280492835L),
            ColorKt.Color(4282137660L), ColorKt.Color(234881023), ColorKt.Color(452984831), ColorKt.Color(872415231), ColorKt.Color(1308622847),
            ColorKt.Color(1728053247), ColorKt.Color(2164260863L), ColorKt.Color(2583691263L), ColorKt.Color(3019898879L), ColorKt.Color(3439329279L),
            ColorKt.Color(3875536895L), ColorKt.Color(4281508406L), ColorKt.Color(4287574570L), ColorKt.Color(4281098120L), ColorKt.Color(4287592241L),
            ColorKt.Color(3863102018L), ColorKt.Color(4282532418L), ColorKt.Color(4280163870L), ColorKt.Color(4281153352L));
}
