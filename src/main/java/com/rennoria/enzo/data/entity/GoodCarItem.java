/*
 * Holds one car listing as a plain mutable bean: an item id, a summary picture, four name-bearing
 * category beans (brand, series, year, model), a first-register value, mileage, price and an
 * untyped agency. Every field has a plain getter and setter with no checks. The field names match
 * the keys in the sample listed in the Javadoc block. toString chains into the nested beans' own
 * toString methods, so printing one item prints the whole tree. The nested types are static, so
 * they can be created without an outer GoodCarItem instance.
 */
package com.rennoria.enzo.data.entity;

public class GoodCarItem {

    /**
     * itemId : 1
     * summaryPicture : {"itemId":1,"picturePositionCode":11,"pictureDescription":"白"}
     * brand : {"brandCategoryId":null,"brandCategoryName":"宝马A1"}
     * series : {"brandCategoryId":null,"brandCategoryName":"宝马A2"}
     * year : {"brandCategoryId":null,"brandCategoryName":"宝马A3"}
     * model : {"brandCategoryId":null,"brandCategoryName":"宝马A4"}
     * firstRegisterDate : 1456415280000
     * currentMileage : 2000
     * price : 14000
     * agency : null
     */

    private int itemId;
    /**
     * Typed as the nested SummaryPictureBean, not ItemPictureVO, so a picture can't be assigned
     * between this class and ItemSummary without copying it field by field.
     */
    private SummaryPictureBean summaryPicture;
    /**
     * BrandBean, SeriesBean, YearBean and ModelBean have identical fields but are distinct types,
     * so a BrandBean can't be set into the series field; each of the four slots takes only its own
     * type.
     */
    private BrandBean brand;
    private SeriesBean series;
    private YearBean year;
    private ModelBean model;
    /**
     * Held as a raw long, unlike the Date fields of ItemSummary and ItemSummaryVO; no conversion
     * happens in this class, so the sample value 1456415280000 is stored and printed as that
     * number.
     */
    private long firstRegisterDate;
    /**
     * Primitive int, so it reads 0 when never set, and that can't be told apart from a mileage
     * that really is 0.
     */
    private int currentMileage;
    /**
     * Also an int that defaults to 0, and the setter has no range check; the sample value 14000 is
     * stored as given.
     */
    private int price;
    /**
     * Typed Object, and the sample shows only null, so a caller reading it must null-check and
     * cast; toString prints null when it is unset.
     */
    private Object agency;

    /**
     * Builds the text by string concatenation: each nested bean is rendered through its own
     * toString and any null reference appears as the word null, so unset fields don't make this
     * throw.
     */
    @Override
    public String toString() {
        return "GoodCarItem{" +
                "itemId=" + itemId +
                ", summaryPicture=" + summaryPicture +
                ", brand=" + brand +
                ", series=" + series +
                ", year=" + year +
                ", model=" + model +
                ", firstRegisterDate=" + firstRegisterDate +
                ", currentMileage=" + currentMileage +
                ", price=" + price +
                ", agency=" + agency +
                '}';
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public SummaryPictureBean getSummaryPicture() {
        return summaryPicture;
    }

    public void setSummaryPicture(SummaryPictureBean summaryPicture) {
        this.summaryPicture = summaryPicture;
    }

    public BrandBean getBrand() {
        return brand;
    }

    public void setBrand(BrandBean brand) {
        this.brand = brand;
    }

    public SeriesBean getSeries() {
        return series;
    }

    public void setSeries(SeriesBean series) {
        this.series = series;
    }

    public YearBean getYear() {
        return year;
    }

    public void setYear(YearBean year) {
        this.year = year;
    }

    public ModelBean getModel() {
        return model;
    }

    public void setModel(ModelBean model) {
        this.model = model;
    }

    public long getFirstRegisterDate() {
        return firstRegisterDate;
    }

    public void setFirstRegisterDate(long firstRegisterDate) {
        this.firstRegisterDate = firstRegisterDate;
    }

    public int getCurrentMileage() {
        return currentMileage;
    }

    public void setCurrentMileage(int currentMileage) {
        this.currentMileage = currentMileage;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public Object getAgency() {
        return agency;
    }

    public void setAgency(Object agency) {
        this.agency = agency;
    }

    /**
     * Carries a picture's owning item id, a numeric position code, an address and a description;
     * the position code is kept as an int and nothing here interprets it.
     */
    public static class SummaryPictureBean {
        /**
         * itemId : 1
         * picturePositionCode : 11
         * pictureDescription : 白
         */

        private int itemId;
        private int picturePositionCode;
        /**
         * Not in the sample above, so it stays null until setPictureUrl is called; toString still
         * prints it, quoted, as 'null'.
         */
        private String pictureUrl;
        private String pictureDescription;

        /**
         * String fields are wrapped in single quotes here while int fields are not, so 'null' in
         * the output marks an unset string.
         */
        @Override
        public String toString() {
            return "SummaryPictureBean{" +
                    "itemId=" + itemId +
                    ", picturePositionCode=" + picturePositionCode +
                    ", pictureUrl='" + pictureUrl + '\'' +
                    ", pictureDescription='" + pictureDescription + '\'' +
                    '}';
        }

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public int getPicturePositionCode() {
            return picturePositionCode;
        }

        public void setPicturePositionCode(int picturePositionCode) {
            this.picturePositionCode = picturePositionCode;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getPictureDescription() {
            return pictureDescription;
        }

        public void setPictureDescription(String pictureDescription) {
            this.pictureDescription = pictureDescription;
        }
    }

    /**
     * Pairs an untyped id with a display name; the id is typed Object and is null in the sample,
     * so callers must null-check before casting.
     */
    public static class BrandBean {
        /**
         * brandCategoryId : null
         * brandCategoryName : 宝马A1
         */

        private Object brandCategoryId;
        private String brandCategoryName;

        @Override
        public String toString() {
            return "BrandBean{" +
                    "brandCategoryId=" + brandCategoryId +
                    ", brandCategoryName='" + brandCategoryName + '\'' +
                    '}';
        }

        public Object getBrandCategoryId() {
            return brandCategoryId;
        }

        public void setBrandCategoryId(Object brandCategoryId) {
            this.brandCategoryId = brandCategoryId;
        }

        public String getBrandCategoryName() {
            return brandCategoryName;
        }

        public void setBrandCategoryName(String brandCategoryName) {
            this.brandCategoryName = brandCategoryName;
        }
    }

    /**
     * Same two fields and accessors as BrandBean; only the class name in toString differs, which
     * tells the four apart in printed output.
     */
    public static class SeriesBean {
        /**
         * brandCategoryId : null
         * brandCategoryName : 宝马A2
         */

        private Object brandCategoryId;
        private String brandCategoryName;

        @Override
        public String toString() {
            return "SeriesBean{" +
                    "brandCategoryId=" + brandCategoryId +
                    ", brandCategoryName='" + brandCategoryName + '\'' +
                    '}';
        }

        public Object getBrandCategoryId() {
            return brandCategoryId;
        }

        public void setBrandCategoryId(Object brandCategoryId) {
            this.brandCategoryId = brandCategoryId;
        }

        public String getBrandCategoryName() {
            return brandCategoryName;
        }

        public void setBrandCategoryName(String brandCategoryName) {
            this.brandCategoryName = brandCategoryName;
        }
    }

    /**
     * Identical in shape to SeriesBean; kept as its own type for the year slot of GoodCarItem.
     */
    public static class YearBean {
        /**
         * brandCategoryId : null
         * brandCategoryName : 宝马A3
         */

        private Object brandCategoryId;
        private String brandCategoryName;

        @Override
        public String toString() {
            return "YearBean{" +
                    "brandCategoryId=" + brandCategoryId +
                    ", brandCategoryName='" + brandCategoryName + '\'' +
                    '}';
        }

        public Object getBrandCategoryId() {
            return brandCategoryId;
        }

        public void setBrandCategoryId(Object brandCategoryId) {
            this.brandCategoryId = brandCategoryId;
        }

        public String getBrandCategoryName() {
            return brandCategoryName;
        }

        public void setBrandCategoryName(String brandCategoryName) {
            this.brandCategoryName = brandCategoryName;
        }
    }

    /**
     * Last of the four identical category beans, used for the model slot; its toString prefix is
     * ModelBean.
     */
    public static class ModelBean {
        /**
         * brandCategoryId : null
         * brandCategoryName : 宝马A4
         */

        private Object brandCategoryId;
        private String brandCategoryName;

        @Override
        public String toString() {
            return "ModelBean{" +
                    "brandCategoryId=" + brandCategoryId +
                    ", brandCategoryName='" + brandCategoryName + '\'' +
                    '}';
        }

        public Object getBrandCategoryId() {
            return brandCategoryId;
        }

        public void setBrandCategoryId(Object brandCategoryId) {
            this.brandCategoryId = brandCategoryId;
        }

        public String getBrandCategoryName() {
            return brandCategoryName;
        }

        public void setBrandCategoryName(String brandCategoryName) {
            this.brandCategoryName = brandCategoryName;
        }
    }
}
