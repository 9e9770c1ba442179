package salecommon;

public class CommonUtil {

    /**
     * The price less sconto percent of it: 100 at 20 gives 80.
     */
    public static Double calculate(Double prezzo, Double sconto) {
        return prezzo - prezzo * sconto / 100;
    }
}
