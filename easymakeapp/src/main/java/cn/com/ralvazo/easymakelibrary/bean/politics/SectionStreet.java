/*
 * Pairs one section with an array of street names and, unlike most beans here, has setters so code
 * can build it directly.
 */
package cn.com.ralvazo.easymakelibrary.bean.politics;

public class SectionStreet {
    private String section;
    private String[] street;

    public String getSection() {
        return section;
    }

    public String[] getStreet() {
        return street;
    }

    public void setSection(String section) {
        this.section = section;
    }

    /**
     * Keeps the caller's array reference, so later changes to that array show through getStreet.
     */
    public void setStreet(String[] street) {
        this.street = street;
    }
}
