package app.theme;

import v0.H_2;

/**
 * Light and dark color palettes used by the app theme.
 */
public abstract class ColorPalettes {
    /**
     * The values are passed to AppColors by position, so their order must match its constructor
     * parameters. The H_2.c entries fit in an int. The rest exceed Integer.MAX_VALUE and need long
     * literals.
     */
    public static final AppColors lightPalette = new AppColors(H_2.d(4278214575L), H_2.d(4294309365L), H_2.d(4292142079L), H_2.d(4278197306L),
            H_2.d(4286077184L), H_2.d(4294967295L), H_2.d(4294959006L), H_2.d(4280687104L), H_2.d(4278215827L),
            H_2.d(4294967295L), H_2.d(4291487487L), H_2.d(4278197808L), H_2.d(4290386458L), H_2.d(4294967295L),
            H_2.d(4294957782L), H_2.d(4282449922L), H_2.d(4285822847L), H_2.d(4294508031L), H_2.d(4278198053L),
            H_2.d(4294508031L), H_2.d(4278198053L), H_2.d(4292928236L), H_2.d(4282599246L), H_2.d(4278203967L),
            H_2.d(4292278015L), H_2.d(4289054975L), H_2.d(4278214575L), H_2.d(4291020495L), H_2.d(4278190080L),
            H_2.d(4283519313L), H_2.d(4281282351L), H_2.d(4279505940L), H_2.d(4293848557L), H_2.d(4294375158L),
            H_2.d(4294375158L), H_2.c(201326592), H_2.c(436207616), H_2.c(855638016), H_2.c(1291845632),
            H_2.c(1711276032), H_2.d(2147483648L), H_2.d(2566914048L), H_2.d(3003121664L), H_2.d(3422552064L),
            H_2.d(3858759680L), H_2.d(4285787000L), H_2.d(4293818993L), H_2.d(4285970926L), H_2.d(4293710208L),
            H_2.d(3870536627L), H_2.d(4292927712L), H_2.d(4294967295L), H_2.d(4293916415L));
    /**
     * This must list the same number of values as lightPalette, in the same positional order, so
     * each slot means the same thing in both themes.
     */
    public static final AppColors darkPalette = new AppColors(H_2.d(4294622464L), H_2.d(4282330624L), H_2.d(4284171008L), H_2.d(4294959006L),
            H_2.d(4294622464L), H_2.d(4282330624L), H_2.d(4284171008L), H_2.d(4294959006L), H_2.d(4287483391L),
            H_2.d(4278203471L), H_2.d(4278209392L), H_2.d(4291487487L), H_2.d(4294948011L), H_2.d(4285071365L),
            H_2.d(4287823882L), H_2.d(4294957782L), H_2.d(4287467929L), H_2.d(4278198053L), H_2.d(4289130239L),
            H_2.d(4278198053L), H_2.d(4294967295L), H_2.d(4282599246L), H_2.d(4291020495L), H_2.d(4289130239L),
            H_2.d(4278198053L), H_2.d(4278214575L), H_2.d(4289054975L), H_2.d(4282599246L), H_2.d(4278190080L),
            H_2.d(4286743170L), H_2.d(4291677645L), H_2.d(4294967295L), H_2.d(4281084972L), H_2.d(4280492835L),
            H_2.d(4282137660L), H_2.c(234881023), H_2.c(452984831), H_2.c(872415231), H_2.c(1308622847),
            H_2.c(1728053247), H_2.d(2415919088L), H_2.d(2583691263L), H_2.d(3019898879L), H_2.d(3439329279L),
            H_2.d(3875536895L), H_2.d(4281508406L), H_2.d(4287574570L), H_2.d(4281098120L), H_2.d(4287592241L),
            H_2.d(3863102018L), H_2.d(4282532418L), H_2.d(4280163870L), H_2.d(4281153352L));
}
