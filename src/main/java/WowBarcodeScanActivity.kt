/*
 * Reuses the barcode scanning screen but shows it with a different layout resource.
 */
import com.youdao.scan.BarcodeScanActivity
import com.youdao.scan.R

class WowBarcodeScanActivity:BarcodeScanActivity  () {

    override fun getLayoutId() :Int{
        return  R.layout.scan_activity_scan_barcode_wow;
    }
}
